/*
 * Draws one item card in an extra row of the main page, using a horizontal or a vertical layout
 * chosen once in the constructor by RecommendType. onDataChanged fills in the titles, the picture
 * or gif, the short name and a type badge from the bound item. Gaining and losing focus swap the
 * focus frame drawable, show or hide the moving title block, scale the card, and turn title and
 * short-name scrolling on or off through their child focus listeners. The confirm key reports
 * statistics and then opens a detail, album or series page, depending on the item type.
 */
package com.tv.wellavex.ui.main.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 公共部分item
 */

    public final class CommonExtraItemDetailView extends LeanbackRelativeLayout<MainPageCommonExtraData.CommonRowBean.CommonExtraItemBean> {

        /**
         * Set once in the constructor. Every switch in this class reads it to pick layout sizes
         * and focus drawables.
         */
        private RecommendType recommendType = null;
        private ImageView picView;
        /**
         * Package-visible so that TitleScrollTask can reach it through its listener's view field.
         */
        MarqueeTextView titleView;
        /**
         * Package-visible so that ShortNameScrollTask can reach it through its listener's view
         * field.
         */
        MarqueeTextView shortNameView;
        /**
         * Assigned only in the vertical branch of the constructor, so it is null for horizontal
         * cards.
         */
        private TextView episodeView;
        /**
         * Assigned together with episodeView, and only for vertical cards.
         */
        private View episodeIcon;
        private ImageView focusImage;
        private RelativeLayout moveLayout;

        private ImageView typeIcon;
        private ImageView gifView;
        /**
         * Item index last passed to onItemSelected. onConfirm forwards it to DetailActivity.
         */
        private int position;
        private TextView titleFocusOne;
        /**
         * Forwarded to DetailActivity on confirm; it stays null until setSource is called.
         */
        private String source;

        /**
         * 构造函数,依据不同的类型加载不同的布局
         *
         * @param context 环境上下文
         * @param type    推荐位item类型
         */
        public CommonExtraItemDetailView(Context context, RecommendType type) {
            super(context);
            this.recommendType = type;
            // Each type inflates its own layout and looks up its root, the moving title block and
            // the gif view. Only the vertical layout also supplies the episode text and icon. The
            // moving block gets 420 by 60 for horizontal cards and 266 by 62 for vertical ones,
            // the same values onDataChanged uses for items without a short name.
            switch (recommendType) {
                case HORIZONTAL_COMMON:
                    inflateChild(R.layout.item_common_extra_hor_view);

                    RelativeLayout viewById = (RelativeLayout) findViewById(R.id.item_common_extra_hor_view_rl_root);
                    k.a(viewById);
                    moveLayout = (RelativeLayout) findViewById(R.id.rl_move);
                    l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                    l.a(viewById, 456, 338);

                    gifView = (ImageView) findViewById(R.id.gifview);
                    k.a((View) gifView, R.drawable.home_img_big_bg);
                    break;
                case VERTICAL_MOVIE_TV:
                    inflateChild(R.layout.item_common_extra_vertical_view);

                    RelativeLayout viewById1 = (RelativeLayout) findViewById(R.id.item_common_extra_vertical_view_rl_root);
                    k.a(viewById1);
                    l.a(viewById1, 302, 454);

                    episodeView = (TextView) findViewById(R.id.tv_episode);
                    episodeIcon = findViewById(R.id.v_episode_ic);
                    moveLayout = (RelativeLayout) findViewById(R.id.rl_move);
                    l.a(moveLayout, 266, 62, 0, 0, 0, 28);

                    gifView = (ImageView) findViewById(R.id.gifview);
                    k.a((View) gifView, R.drawable.home_img_small_bg);
                    break;
                default:
                    break;
            }
            // These views are looked up after the switch, so both layouts must contain them.
            typeIcon = (ImageView) findViewById(R.id.img_type_icon);
            l.b(typeIcon, 96, 60, 18, 14);

            titleFocusOne = (TextView) findViewById(R.id.tv_title_focus_one);
            shortNameView = (MarqueeTextView) findViewById(R.id.tv_short_name);
            // The title and the short name each get their own listener. The focus handlers call
            // these listeners to turn horizontal scrolling on and off.
            shortNameView.setChildFocusListener(new ShortNameListener(this));
            focusImage = (ImageView) findViewById(R.id.img_focus);
            l.a(focusImage, -1, -1);
            picView = (ImageView) findViewById(R.id.img_pic);
            k.a((View) picView, R.color.translucent_background);

            titleView = (MarqueeTextView) findViewById(R.id.tv_title_focus);
            titleView.setChildFocusListener(new TitleScrollListener(this));

            // The 1.1 factor matches the one onFocusEntered and onLoseFocus pass to FocusAnimator
            // for scaling up and back down.
            super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
        }

        /**
         * @param position 当前item位置
         */
        public final void onItemSelected(int position) {
            this.position = position;
        }

        public final void setSource(String source) {
            this.source = source;
        }



        @Override
        public final void onDataChanged() {
            if (data == null) return;
            MainPageCommonExtraData.CommonRowBean.CommonExtraItemBean rrb = data;
            if (rrb == null) return;

            //没有短剧名时，这个布局不显示
            shortNameView.setVisibility(View.INVISIBLE);

            // The episode text and icon are hidden only for vertical cards whose item carries
            // view1 data. Otherwise their visibility is left as it was.
            if (episodeView != null && rrb.getView1() != null) {
                episodeView.setVisibility(View.INVISIBLE);
                episodeIcon.setVisibility(View.INVISIBLE);
            }

            if (shortNameView != null) {
                shortNameView.setText(rrb.getShort_name());
                // With a short name, the moving block gets a taller height: 102 instead of 60 for
                // horizontal cards, and 98 instead of 62 for vertical ones. If the card already
                // has focus when it is bound, the block and the focus drawable are set here,
                // because no new focus event arrives to set them.
                switch (recommendType) {
                    case HORIZONTAL_COMMON:
                        if (!TextUtils.isEmpty(data.getShort_name())) {
                            l.a(moveLayout, 420, 102, 0, 0, 0, 28);
                            shortNameView.setVisibility(View.VISIBLE);
                        } else {
                            l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                            shortNameView.setVisibility(View.INVISIBLE);
                        }
                        if (hasFocus()) {
                            moveLayout.setVisibility(View.VISIBLE);
                            k.a(focusImage, R.drawable.hb_focus);
                        }
                        break;
                    case VERTICAL_MOVIE_TV:
                        if (!TextUtils.isEmpty(data.getShort_name())) {
                            l.a(moveLayout, 266, 98, 0, 0, 0, 28);
                            shortNameView.setVisibility(View.VISIBLE);
                        } else {
                            l.a(moveLayout, 266, 62, 0, 0, 0, 28);
                            shortNameView.setVisibility(View.INVISIBLE);
                        }
                        if (hasFocus()) {
                            moveLayout.setVisibility(View.VISIBLE);
                            k.a(focusImage, R.drawable.sb_focus);
                        }
                        break;
                    default:
                        break;
                }
            }
            // An is_gif value of 1 loads pic into the gif view. Any other value sets the gif view
            // to GONE.
            if (data.getIs_gif() == 1) {
                picView.setVisibility(View.INVISIBLE);
                if (gifView != null) {
                    gifView.setVisibility(VISIBLE);
                    k.a(rrb.getPic(), gifView);
                }
            } else {
                if (gifView != null) {
                    gifView.setVisibility(GONE);
                }
            }

            titleView.setText(rrb.getMovie_title(""));

            if (titleFocusOne != null) {
                //聚焦前显示的标题
                titleFocusOne.setText(rrb.getMovie_title(""));
            }

            picView.setVisibility(View.VISIBLE);

            //占位图
            int placeholderRes=recommendType==RecommendType.VERTICAL_MOVIE_TV?R.drawable.normal_shu_argb:R.drawable.normal_heng_argb;
            ImageLoader.getInstance();
            k.a(rrb.getPic(), picView, placeholderRes);

            // Badge choice by type: 3 gets the album label and 4 or 9 the live TV label. Type 1
            // gets the pay label when view1's vip is 1, or else the prevue label when prevue is 1.
            // Every other case leaves the badge hidden. For example, type 1 with vip 0 and prevue
            // 1 shows the prevue label.
            int type = rrb.getType();
            if(typeIcon!=null){
                typeIcon.setVisibility(View.INVISIBLE);
                if (type == 3) {
                    typeIcon.setVisibility(View.VISIBLE);
                    k.a(typeIcon, R.drawable.lable_album);
                } else if (type == 4 || type == 9) {
                    typeIcon.setVisibility(View.VISIBLE);
                    k.a(typeIcon, R.drawable.lable_livetv);
                } else if (type == 1) {
                    if (rrb.getView1() != null) {
                        if (1 == rrb.getView1().getVip()) {
                            typeIcon.setVisibility(View.VISIBLE);
                            k.a(typeIcon, R.drawable.lable_pay);
                        } else if (1 == rrb.getView1().getPrevue()) {
                            typeIcon.setVisibility(View.VISIBLE);
                            k.a(typeIcon, R.drawable.lable_prevue);
                        }
                    }
                }
            }
        }

    @Override
    protected final void onFocusEntered() {
        if (titleFocusOne != null) {
            //聚焦前item标题要隐藏
            FocusAnimator.fadeInOut(titleFocusOne, 1.0f, 0.0f, 300);
        }

        if (episodeView != null && episodeView.getVisibility() == View.VISIBLE) {
            FocusAnimator.slideInY(episodeView, 49 , 0, 300);
            FocusAnimator.slideInY(episodeIcon, 49, 0, 300);
        }
        // start animation

        FocusAnimator.scaleUp(this, 1.1f);//有关图片，布局部分的缩放
        if(titleView.getChildFocusListener()!=null){
            titleView.getChildFocusListener().onChildFocusChange(true);
        }

        // Short-name scrolling starts only when the item has a short name and the title also has a
        // listener.
        if (data != null) {
            if (shortNameView != null &&
                    shortNameView.getChildFocusListener()!=null
                    && !TextUtils.isEmpty(data.getShort_name())
                    && titleView.getChildFocusListener() != null) {
                shortNameView.getChildFocusListener().onChildFocusChange(true);
            }
        }

            // The slide distance argument is 51*2 = 102 for horizontal cards and 49*2 = 98 for
            // vertical ones, the same values as the taller move-block heights used for items with
            // a short name.
            switch (recommendType) {
                case HORIZONTAL_COMMON:
                    if (moveLayout != null) {
                        FocusAnimator.slideInY(titleView, 51*2, 0, 300);
                        FocusAnimator.slideInY(shortNameView, 51*2, 0, 300);
                        moveLayout.setVisibility(View.VISIBLE);
                    }
                    if (data != null && !TextUtils.isEmpty(data.getShort_name())) {
                        shortNameView.setVisibility(VISIBLE);
                    } else {
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    focusImage.setVisibility(VISIBLE);
                    k.a(focusImage, R.drawable.hb_focus);
                    break;
                case VERTICAL_MOVIE_TV:
                    if (moveLayout != null) {
                        FocusAnimator.slideInY(titleView, 49*2, 0, 300);
                        FocusAnimator.slideInY(shortNameView, 49*2, 0, 300);
                        moveLayout.setVisibility(VISIBLE);
                    }
                    // Vertical cards move the episode view with offset 282 when a short name takes
                    // space, and 314 otherwise. onLoseFocus puts it back at 314.
                    if (data != null && !TextUtils.isEmpty(data.getShort_name())) {
                        shortNameView.setVisibility(VISIBLE);
                        //有短剧名的时候的“episode"的位置
                        l.b(episodeView, -2, 40, 18, 282);
                    } else {
                        //没有短剧名的时候的“episode"的位置
                        l.b(episodeView, -2, 40, 18, 314);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    k.a(focusImage, R.drawable.sb_focus);
                    break;
                default:
                    break;
            }
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        if(titleView.getChildFocusListener()!=null){
            titleView.getChildFocusListener().onChildFocusChange(false);
        }
        if (data != null) {
            if (shortNameView != null &&
                    shortNameView.getChildFocusListener()!=null
                    && !TextUtils.isEmpty(data.getShort_name())
                    && titleView.getChildFocusListener() != null) {
                shortNameView.getChildFocusListener().onChildFocusChange(false);
            }
        }

        switch (recommendType) {
            case HORIZONTAL_COMMON:
                moveLayout.setVisibility(View.INVISIBLE);
                k.a(focusImage, R.drawable.hb_normal);
                break;
            case VERTICAL_MOVIE_TV:
                moveLayout.setVisibility(View.INVISIBLE);
                if (episodeView != null) {
                    l.b(episodeView, -2, 40, 18, 314);
                }
                k.a(focusImage, R.drawable.sb_normal);
                break;
            default:
                break;
        }
    }

    /**
     * The card takes no action of its own on direction, menu or back keys; only confirm does
     * something.
     */
    @Override
    public final void onUp() {
    }

    @Override
    public final void onDown() {

    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onRight() {
    }

    /**
     * 按确认键时上报统计并跳转到对应页面
     */
    @Override
    public final void onConfirm(boolean isdetail) {
        if (data == null) {
            return;
        }
        MainPageCommonExtraData.CommonRowBean.CommonExtraItemBean rrb=data;
        EventTracker.getInstance().trackEvent(rrb.getParam1());
        ApiClient.reportMainStatistic(rrb.getIxId(), "common_item_statistics", new NoOpCallback<>());

        int type = data.getType();
        if (1 == type || 5 == type) {
            if (data.getView1() == null) {
                return;
            }
            //点播详情页要传递来源和位置
            DetailActivity.startFromRow((Activity) getContext(), data.getView1().getAid(), source, position, "not_vip");
        } else if (3 == type) {
            if (data.getView3() == null) {
                return;
            }
            AlbumActivity.start(getContext(), data.getView3().topicId, data.getView3().topId);
        } else if (8 == type) {
            if (data.getView8() == null) {
                return;
            }
            SeriesActivity.start(getContext(), data.getView8().getId(), "0");
        }
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    /**
     * Two card variants, each with its own layout resource, sizes and focus drawables.
     */
    public enum RecommendType {
        HORIZONTAL_COMMON, VERTICAL_MOVIE_TV
    }
}
