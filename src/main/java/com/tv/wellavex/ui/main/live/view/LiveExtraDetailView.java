/*
 * A focusable tile for the live page's recommendation and "more" rows, laid out horizontally or
 * vertically according to the RecommendType fixed at construction. The constructor inflates the
 * layout for that type and attaches title and short-name marquee listeners. onDataChanged then
 * binds an ItemsBean, either in "more" mode (its catname is "更多") or as a normal item with title,
 * short name, episode hint and a still or GIF picture. The focus callbacks slide the caption in
 * and swap borders, and they read moreMode as set while binding. onConfirm reports a statistic and
 * then navigates by pageId, which setPageId must supply before any click.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.MainLiveData.Synthesis;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.main.live.model.LiveExtraData.RowsBean.ItemsBean;
import com.tv.wellavex.ui.main.live.model.LiveExtraData.RowsBean.ItemsBean.View1Bean;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 直播页，底部推荐和更多
 */
public final class LiveExtraDetailView extends LeanbackRelativeLayout<ItemsBean> {

    /**
     * Caption panel shown on focus; onDataChanged sets its size again for each layout, depending
     * on whether the item has a short name.
     */
    private RelativeLayout moveLayout;                  //移动背景布局
    private ImageView focusImage;                       //聚焦背景
    private ImageView picImage;                         //当前图片
    private ImageView gifImage;                         //GIF图片
    MarqueeTextView titleText;                          //标题
    private TextView titleFocusOneText;                 //标题
    MarqueeTextView shortNameText;                     //短标题。
    /**
     * Assigned only in the VERTICAL_MOVIE_TV branch, so it and episodeIcon stay null for
     * horizontal tiles; the uses below check episodeText for null first.
     */
    private TextView episodeText;                       //第一集.第二集.第三集.
    private View episodeIcon;
    private RecommendType recommendType = null;         //推荐类型
    /**
     * Set to true in onDataChanged for a "更多" item; both focus callbacks and onConfirm branch on
     * it, and no method in this class sets it back to false.
     */
    private boolean moreMode;                           //是否是更多模式
    /**
     * Compared in onConfirm against "12" to "20"; it must be non-null by the time a click arrives,
     * because it is used in a switch and with equals.
     */
    private String pageId;

    public LiveExtraDetailView(Context context, RecommendType recommendType) {
        super(context);
        this.recommendType = recommendType;
        // A null recommendType would make this switch throw a NullPointerException, so the
        // constructor requires one of the two enum values.
        switch (this.recommendType) {
            case HORIZONTAL_COMMON: {           //横版推荐视图
                inflateChild(R.layout.item_common_extra_hor_view);
                moveLayout = (RelativeLayout) findViewById(R.id.rl_move);

                RelativeLayout imgRoot = (RelativeLayout) findViewById(R.id.item_common_extra_hor_view_rl_root);
                com.bumptech.glide.k.a(imgRoot);
                com.bumptech.glide.l.a(imgRoot, 456, 338);
                com.bumptech.glide.l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                gifImage = (ImageView) findViewById(R.id.gifview);
                com.bumptech.glide.k.a((View) gifImage, R.drawable.home_img_big_bg);
            }
            break;
            case VERTICAL_MOVIE_TV: {           //电影电视剧竖版推荐视图
                inflateChild(R.layout.item_common_extra_vertical_view);
                RelativeLayout arNormalRoot = (RelativeLayout) findViewById(R.id.item_common_extra_vertical_view_rl_root);
                com.bumptech.glide.k.a(arNormalRoot);
                com.bumptech.glide.l.a(arNormalRoot, 302, 454);

                episodeText = (TextView) findViewById(R.id.tv_episode);
                episodeIcon = findViewById(R.id.v_episode_ic);

                moveLayout = (RelativeLayout) findViewById(R.id.rl_move);
                com.bumptech.glide.l.a(moveLayout, 266, 62, 0, 0, 0, 28);
                gifImage = (ImageView) findViewById(R.id.gifview);
                com.bumptech.glide.k.a((View) gifImage, R.drawable.home_img_small_bg);
            }
            break;
        }
        // These lookups run after the switch, so both layouts must contain the ids
        // tv_title_focus_one, tv_short_name, img_focus, img_pic and tv_title_focus.
        titleFocusOneText = (TextView) findViewById(R.id.tv_title_focus_one);
        shortNameText = ((MarqueeTextView) findViewById(R.id.tv_short_name));
        // Each marquee gets a listener holding this view; the focus callbacks forward focus
        // changes to these listeners through onChildFocusChange.
        shortNameText.setChildFocusListener(new LiveExtraDetailTitleScrollListener(this));
        focusImage = (ImageView) findViewById(R.id.img_focus);
        com.bumptech.glide.l.a(focusImage, -1, -1);
        picImage = (ImageView) findViewById(R.id.img_pic);
        com.bumptech.glide.k.a((View) picImage, R.color.translucent_background);
        titleText = (MarqueeTextView) findViewById(R.id.tv_title_focus);
        titleText.setChildFocusListener(new LiveExtraDetailSubScrollListener(this));

        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }


    @Override
    public final void onDataChanged() {
        // With no bound item, the tile keeps whatever it showed before.
        if (data != null && data != null) {
            ItemsBean recommendDetail = data;

            //如果是更多模式
            if (recommendDetail.getCatname("").equals("更多")) {
                moreMode = true;
                moveLayout.setVisibility(INVISIBLE);
                picImage.setVisibility(INVISIBLE);
                com.bumptech.glide.k.a(titleFocusOneText, R.color.translucent_background);
                if (recommendType == RecommendType.VERTICAL_MOVIE_TV) {
                    // The two layouts use different ids for the more image, and each branch looks
                    // up only the id of the layout it inflated.
                    findViewById(R.id.item_home_recommend_vertical_view_more_img).setVisibility(VISIBLE);
                } else if (recommendType == RecommendType.HORIZONTAL_COMMON) {
                    findViewById(R.id.item_home_recommend_view_more_img).setVisibility(VISIBLE);
                    com.bumptech.glide.k.a(focusImage, R.drawable.border_more_short_focus);
                    // The horizontal "more" tile keeps its border hidden at rest. onFocusEntered
                    // shows it and onLoseFocus hides it again.
                    focusImage.setVisibility(INVISIBLE);
                    com.bumptech.glide.l.b(focusImage, 302, -1, 0, 0);
                    com.bumptech.glide.l.b(titleFocusOneText, 302, -1, 0, 0);
                }
                return;
            } else {        //如果是正常模式
                // Hidden first; the layout switch below shows it again only when the item has a
                // non-empty short name.
                shortNameText.setVisibility(INVISIBLE);
                //第二集 。。。。。。
                if (episodeText != null) {
                    // The episode hint is hidden whenever the item has a View1Bean; otherwise its
                    // visibility is left as it was.
                    if (recommendDetail.getView1() != null) {
                        episodeText.setVisibility(INVISIBLE);
                        episodeIcon.setVisibility(INVISIBLE);
                    }
                }

                //短标题
                if (shortNameText != null) {
                    shortNameText.setText(recommendDetail.getShort_name());
                    // When a short name exists, the caption call gets 102 instead of 60 for
                    // horizontal tiles and 98 instead of 62 for vertical tiles. These are the same
                    // values onFocusEntered uses for the slide distances, 102 and 98.
                    switch (recommendType) {
                        case HORIZONTAL_COMMON: //横版推荐
                            if (!TextUtils.isEmpty(data.getShort_name())) {
                                com.bumptech.glide.l.a(moveLayout, 420, 102, 0, 0, 0, 28);
                                shortNameText.setVisibility(VISIBLE);
                            } else {
                                com.bumptech.glide.l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                                shortNameText.setVisibility(INVISIBLE);
                            }
                            // If the item is rebound while the tile already has focus,
                            // onFocusEntered will not run again, so the caption and focused border
                            // are restored here.
                            if (hasFocus()) {
                                moveLayout.setVisibility(VISIBLE);
                                com.bumptech.glide.k.a(focusImage, R.drawable.hb_focus);
                            }
                            break;
                        case VERTICAL_MOVIE_TV: //电影电视剧
                            if (!TextUtils.isEmpty(data.getShort_name())) {
                                com.bumptech.glide.l.a(moveLayout, 266, 98, 0, 0, 0, 28);
                                shortNameText.setVisibility(VISIBLE);
                            } else {
                                com.bumptech.glide.l.a(moveLayout, 266, 62, 0, 0, 0, 28);
                                shortNameText.setVisibility(INVISIBLE);
                            }
                            if (hasFocus()) {
                                moveLayout.setVisibility(VISIBLE);
                                com.bumptech.glide.k.a(focusImage, R.drawable.sb_focus);
                            }
                            break;
                    }
                }

                //GIF图片展示
                if (data.getIs_gif() == 1) {
                    picImage.setVisibility(INVISIBLE);
                    if (gifImage != null) {
                        gifImage.setVisibility(VISIBLE);
                        com.bumptech.glide.k.a(recommendDetail.getPic(), gifImage);
                    }
                } else {
                    if (gifImage != null) {
                        gifImage.setVisibility(GONE);
                    }
                }

                //标题赋值
                titleText.setText(recommendDetail.getMovie_title(""));
                if (titleFocusOneText != null) {
                    titleFocusOneText.setText(recommendDetail.getMovie_title(""));
                }

                //图片加载
                picImage.setVisibility(VISIBLE);
                // The placeholder drawable depends on the layout: VERTICAL_MOVIE_TV uses
                // normal_shu_argb and the horizontal layout uses normal_heng_argb.
                int start_id = recommendType == RecommendType.VERTICAL_MOVIE_TV ? R.drawable.normal_shu_argb : R.drawable.normal_heng_argb; //开始图片
                ImageLoader.getInstance();
                com.bumptech.glide.k.a(recommendDetail.getPic(), picImage, start_id);
            }
        }
    }


    @Override
    protected final void onFocusEntered() {
        if (titleFocusOneText != null) {
            FocusAnimator.fadeInOut(titleFocusOneText, 1.0f, 0.0f, 300);
        }

        //第*集。。。。。滚动移动动画
        if (episodeText != null && episodeText.getVisibility() == VISIBLE) {
            FocusAnimator.slideInY(episodeText, 98, 0, 300);
            FocusAnimator.slideInY(episodeIcon, 98, 0, 300);
        }

        FocusAnimator.scaleUp(this, 1.1f);
        // Focus arrival is reported to the title's listener here, and onLoseFocus reports false.
        // The two calls must stay paired.
        if (titleText.getChildFocusListener() != null) {
            titleText.getChildFocusListener().onChildFocusChange(true);
        }

        //短标题滚动
        if (data != null && shortNameText != null && shortNameText.getChildFocusListener() != null &&
                !TextUtils.isEmpty(data.getShort_name()) && titleText.getChildFocusListener() != null) {
            shortNameText.getChildFocusListener().onChildFocusChange(true);
        }


        // The slide distances, 102 for horizontal and 98 for vertical, are the same values used
        // for the caption panel in onDataChanged when a short name exists.
        switch (recommendType) {
            case HORIZONTAL_COMMON: {           //横版视图
                if (moveLayout != null) {
                    FocusAnimator.slideInY(titleText, 102, 0, 300);
                    FocusAnimator.slideInY(shortNameText, 102, 0, 300);
                    moveLayout.setVisibility(VISIBLE);
                }

                if (data != null && !TextUtils.isEmpty(data.getShort_name())) {
                    shortNameText.setVisibility(VISIBLE);
                } else {
                    shortNameText.setVisibility(INVISIBLE);
                }
                // Runs after the visibility calls above, so in more mode the caption and short
                // name are always hidden on focus.
                if (moreMode) {             //更多模式下隐藏移动布局和短标题
                    moveLayout.setVisibility(INVISIBLE);
                    shortNameText.setVisibility(INVISIBLE);
                }
                // The border is shown in both modes; the more tile uses border_more_short_focus
                // and a normal tile uses hb_focus.
                focusImage.setVisibility(VISIBLE);

                //更多模式
                int id = this.moreMode ? R.drawable.border_more_short_focus : R.drawable.hb_focus;
                com.bumptech.glide.k.a(focusImage, id);
                break;
            }
            case VERTICAL_MOVIE_TV: {         //竖版视图
                if (moveLayout != null) {
                    FocusAnimator.slideInY(titleText, 98, 0, 300);
                    FocusAnimator.slideInY(shortNameText, 98, 0, 300);
                    moveLayout.setVisibility(VISIBLE);
                }

                if (data != null && !TextUtils.isEmpty(data.getShort_name())) {
                    shortNameText.setVisibility(VISIBLE);
                    // The last argument is 282 with a short name and 314 without, a difference of
                    // 32. onLoseFocus always passes 314.
                    com.bumptech.glide.l.b(episodeText, -2, 40, 18, 282);
                } else {
                    com.bumptech.glide.l.b(episodeText, -2, 40, 18, 314);
                    shortNameText.setVisibility(INVISIBLE);
                }

                // The vertical layout always takes sb_focus, in more mode as well.
                com.bumptech.glide.k.a(focusImage, R.drawable.sb_focus);
                if (moreMode) {
                    moveLayout.setVisibility(INVISIBLE);
                    shortNameText.setVisibility(INVISIBLE);
                }
                break;
            }
        }

    }


    @Override
    protected final void onLoseFocus() {
        // Undoes onFocusEntered: the same scale factor, and false sent to the listeners that
        // received true.
        FocusAnimator.scaleDown(this, 1.1f);

        if (titleText.getChildFocusListener() != null) {
            titleText.getChildFocusListener().onChildFocusChange(false);
        }

        if (data != null && shortNameText != null && shortNameText.getChildFocusListener() != null &&
                !TextUtils.isEmpty(data.getShort_name()) && titleText.getChildFocusListener() != null) {
            shortNameText.getChildFocusListener().onChildFocusChange(false);
        }

        switch (recommendType) {
            case HORIZONTAL_COMMON: {
                moveLayout.setVisibility(INVISIBLE);
                // A normal horizontal tile keeps its border visible but switches to hb_normal. A
                // more tile hides the border, returning to the rest state that onDataChanged gave
                // it.
                if (!moreMode) {
                    com.bumptech.glide.k.a(focusImage, R.drawable.hb_normal);
                } else {
                    focusImage.setVisibility(INVISIBLE);
                }
                break;
            }
            case VERTICAL_MOVIE_TV: {
                moveLayout.setVisibility(INVISIBLE);
                if (episodeText != null) {
                    // Puts the episode hint back at 314, the same value onFocusEntered uses when
                    // there is no short name.
                    com.bumptech.glide.l.b(episodeText, -2, 40, 18, 314);
                }
                com.bumptech.glide.k.a(focusImage, R.drawable.sb_normal);
                break;
            }
        }
    }

    @Override
    public final void onConfirm(boolean isLongClick) {
        if (this.data == null || this.data == null) {
            return;
        }

        //统计信息
        ApiClient.reportLiveStatistic(this.data.getIxId(), "home_item_statistics", new NoOpCallback<>());

        ItemsBean recommendDetail = this.data;
        if (recommendDetail != null) {
            EventTracker.getInstance().trackEvent(recommendDetail.getParam1());
            // In more mode pageId picks the destination. "12" and "13" open the channel page with
            // the item URL. "14" opens ShoppingActivity with catid and url extras. "18" passes a
            // Synthesis holding only the URL, with the flag true. "15" starts another app by
            // package name. Any other pageId does nothing.
            if (moreMode) {
                switch (pageId) {
                    case "12":
                    case "13":
                        TvChannelsActivity.startWithUrl(getContext(), this.data.getUrl());
                        break;
                    case "14":
                        Intent intent = new Intent(getContext(), ShoppingActivity.class);
                        intent.putExtra("catid", this.data.getIxId());
                        intent.putExtra("url", this.data.getUrl());
                        getContext().startActivity(intent);
                        break;
                    case "18":
                        Synthesis synthesis = new Synthesis();
                        synthesis.setUrl(this.data.getUrl());
                        TvChannelsActivity.startWithSynthesis(getContext(), synthesis, true);
                        break;
                    case "15":
                        IntentLauncher.startAppByPackageName(getContext(), "com.pptv.tvsports", null, null, null);
                        break;
                }
                return;
            } else {
                // 带分类信息进入频道页
                if (pageId.equals("20")) {
                    Synthesis synthesis = new Synthesis();
                    synthesis.setCatid(this.data.getCatid());
                    synthesis.setCatname(this.data.getCatname(""));
                    synthesis.setUrl(this.data.getUrl());
                    TvChannelsActivity.startWithSynthesis(getContext(), synthesis, false);
                } else {
                    // Types 4 and 9 open the app list, but only when view4 is non-empty. Types 1,
                    // 5, 6 and 7 open shopping with the View1Bean's catid as a string and its id,
                    // but only when a View1Bean exists. Any other type does nothing.
                    switch (data.getType()) {
                        case 4:
                        case 9:
                            if (data.getView4() != null && data.getView4().size() > 0) {
                                IntentLauncher.launchLiveAppList(
                                        getContext(), data.getView4(), data.getCatid(), data.getCatname(""));
                            }
                            break;
                        case 1:
                        case 5:
                        case 6:
                        case 7:
                            View1Bean itemsBean = data.getView1();
                            if (itemsBean != null) {
                                IntentLauncher.openShopping(
                                        getContext(), String.valueOf(itemsBean.getCatid()), itemsBean.getId(),
                                        data.getUrl());
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onRight() {
    }

    public enum RecommendType {
        HORIZONTAL_COMMON("horizontal_common"),      //横版推荐
        VERTICAL_MOVIE_TV("vertical_movie_tv");      //电影电视剧竖版推荐

        /**
         * String key for each type; nothing in this class reads it.
         */
        public String type;

        RecommendType(String type) {
            this.type = type;
        }
    }
}
