/*
 * Renders one home-screen recommendation tile for a TV leanback UI. The constructor picks one of
 * three layouts from RecommendType, and bindItem then redraws the poster, title, description,
 * episode label and tag icon each time it runs. Data arrives through the inherited data field:
 * onDataChanged and showNextItem both pick an ItemUnitData from data.getData() by the level index
 * and hand it to bindItem. onFocusEntered and onLoseFocus scale the tile and swap the focus frame
 * and caption area to match what bindItem laid out. onConfirm reads the selected unit, reports
 * statistics, then routes by the unit's type string to an activity, an external app or a download
 * dialog.
 */
package com.tv.wellavex.ui.main.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.appdownload.AppDownloadDialog;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData.ItemData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData.ItemUnitData;
import com.tv.wellavex.ui.main.home.model.PlayViewDataBean;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over ItemData; the base class holds it as data, and every read here goes through
 * data.getData() and data.getLevelIndex().
 */
public class HomeItemUnitView extends LeanbackRelativeLayout<ItemData> {

    /**
     * Second title view that bindItem fills with the same text as titleView; onFocusEntered
     * animates it only when the layout contains it.
     */
    private TextView titleFocusOne;
    MarqueeTextView shortNameView;
    /**
     * View that onUp hands focus to, only for HOME_TOP_COMMON tiles; it may be null, and onUp
     * checks for that.
     */
    private View focusTarget;

    /**
     * Fixed in the constructor; it selects the inflated layout and the branch taken in every focus
     * and bind switch.
     */
    private RecommendType recommendType = null;

    /**
     * Notified after types 8 and 10 open a series screen; every use checks it for null first.
     */
    private HomeItemCallback callback;
    /**
     * Caption area holding the title and description. It is visible only while focused, and
     * bindItem re-measures it depending on whether a description exists.
     */
    private RelativeLayout moveLayout;
    private ImageView focusImage;


    /**
     * 剧集数显示
     */
    private TextView episodeText;
    /**
     * Corner label for the unit's tag. It is found only in the vertical and horizontal layouts, so
     * it stays null for HOME_TOP_COMMON.
     */
    private ImageView typeIconImage;

    /**
     * 海报
     */
    ImageView picImage;
    /**
     * Second poster, present only in the HOME_TOP_COMMON layout and made visible only for
     * double-image units.
     */
    private ImageView picTwoImage;
    /**
     * Shown instead of the posters when the unit is flagged as a gif.
     */
    private ImageView gifView;
    /**
     * 标题
     */
    MarqueeTextView titleView;
    /**
     * Found only in the HOME_TOP_COMMON layout; bindItem uses its presence to decide whether the
     * tile width may change per unit.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout topTitleLayout;

    /**
     * Stays -1 until onItemSelected is called; the default launch branch in onConfirm skips its
     * row/position call while the value is negative.
     */
    private int position = -1;
    /**
     * Compared with "0" in onConfirm to decide whether a click_<position> event is tracked; it is
     * also passed on as the row extra and the dialog keyword.
     */
    private String row = "";

    /**
     * 0 means no width handling. Only HOME_TOP_COMMON sets it, to 782 or 306, so applyLayoutWidth
     * returns early for the other types. Those two values also pick drawables and offsets in the
     * focus methods.
     */
    private int layoutWidth = 0;
    /**
     * Unit chosen at the last confirm. It is kept across calls and replaced only when the level
     * index lies inside the list.
     */
    private ItemUnitData itemUnitData = null;

    /**
     * 构造函数
     *
     * @param context          上下文
     * @param recommendType    推荐类型
     * @param focusTarget      焦点目标
     * @param isBigLayoutWidth 是否大布局
     */
    public HomeItemUnitView(Context context, RecommendType recommendType, View focusTarget, boolean isBigLayoutWidth) {
        // Each case inflates its layout and looks up only the views that layout contains. Fields
        // for the other layouts stay null, and later code guards them with null checks.
        super(context);
        this.recommendType = recommendType;
        this.focusTarget = focusTarget;
        switch (this.recommendType) {
            case HOME_TOP_COMMON:
                inflateChild(R.layout.item_home_recommend_top_view);
                com.bumptech.glide.k.a(getChildAt(0));
                picTwoImage = (ImageView) findViewById(R.id.img_pic_two);
                moveLayout = (RelativeLayout) findViewById(R.id.rl_move);
                // 728 + 54 = 782 and 276 + 30 = 306, the two exact widths tested by
                // applyLayoutWidth, the focus methods and bindItem. The width argument on the next
                // line is then 782 - 42 = 740 or 306 - 42 = 264.
                layoutWidth = isBigLayoutWidth ? 728 + 54 : 276 + 30;
                com.bumptech.glide.l.a(moveLayout, layoutWidth - 36 - 6, 59, 0, 0, 0, 31);
                contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
                topTitleLayout = (RelativeLayout) findViewById(R.id.rl_top_title);
                break;
            case VERTICAL_MOVIE_TV:
                inflateChild(R.layout.item_home_recommend_vertical_view);
                com.bumptech.glide.k.a(getChildAt(0));
                moveLayout = (RelativeLayout) findViewById(R.id.rl_move);
                com.bumptech.glide.l.a(moveLayout, 266, 62, 0, 0, 0, 28);
                com.bumptech.glide.l.a((RelativeLayout) findViewById(R.id.item_home_recommend_vertical_view_rl_root), 302, 454);
                episodeText = (TextView) findViewById(R.id.tv_episode);
                com.bumptech.glide.l.a(episodeText, 24.0f);
                com.bumptech.glide.l.a(episodeText, 16, 8, 16, 8);
                typeIconImage = (ImageView) findViewById(R.id.img_type_icon);
                com.bumptech.glide.l.b(typeIconImage, 96, 60, 18, 14);
                break;
            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                inflateChild(R.layout.item_home_recommend_view);
                com.bumptech.glide.k.a(getChildAt(0));
                com.bumptech.glide.l.a((RelativeLayout) findViewById(R.id.item_home_recommend_view_rl_root), 456, 338);
                moveLayout = (RelativeLayout) findViewById(R.id.rl_move);
                com.bumptech.glide.l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                typeIconImage = (ImageView) findViewById(R.id.img_type_icon);
                com.bumptech.glide.l.b(typeIconImage, 96, 60, 18, 14);
                break;

        }
        // All three layouts share these views, so they are looked up after the switch.
        // shortNameView and titleView get their listeners without a null check, so every layout
        // must contain them.
        titleFocusOne = (TextView) findViewById(R.id.tv_title_focus_one);
        shortNameView = (MarqueeTextView) findViewById(R.id.tv_short_name);
        shortNameView.setChildFocusListener(new ItemUnitScrollListener(this));
        /**焦点框**/
        focusImage = (ImageView) findViewById(R.id.img_focus);
        com.bumptech.glide.l.a(focusImage, -1, -1);

        /**海报**/
        picImage = (ImageView) findViewById(R.id.img_pic);
        /**标题**/
        titleView = (MarqueeTextView) findViewById(R.id.tv_title_focus);
        titleView.setChildFocusListener(new FooterScrollListener(this));
        gifView = (ImageView) findViewById(R.id.gifview);
        // Runs last because it reads focusImage, picImage, gifView, shortNameView and titleView,
        // all looked up just above. For types other than HOME_TOP_COMMON it returns at once,
        // because layoutWidth is still 0.
        applyLayoutWidth();

        //焦点效果：当前元素获得焦点时自身放大
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * 设置行
     *
     * @param row 行
     */
    public final void setRow(String row) {
        // Stored only for onConfirm, which uses it for tracking, intent extras and the download
        // dialog keyword.
        this.row = row;
    }

    /**
     * 设置当前所选中位子
     *
     * @param position 位置
     */
    public final void onItemSelected(int position) {
        // Only records the position; it does not rebind or refocus. onConfirm and showNextItem
        // read it later.
        this.position = position;
    }

    /**
     * 应用布局宽度
     */
    private void applyLayoutWidth() {
        // No-op until a width is known. A width other than 782 or 306 skips the drawable choice
        // below but still runs the size calls after it.
        if (layoutWidth == 0) {
            return;
        }

        if (layoutWidth == 782) {
            focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_big_normal));
            com.bumptech.glide.k.a((View) picImage, R.drawable.home_img_big_bg);
            com.bumptech.glide.k.a((View) gifView, R.drawable.home_img_big_bg);
        } else if (layoutWidth == 306) {
            focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_small_normal));
            com.bumptech.glide.k.a((View) picImage, R.drawable.home_img_small_bg);
            com.bumptech.glide.k.a((View) gifView, R.drawable.home_img_small_bg);
        }
        // Every child inset is layoutWidth - 36, e.g. 746 for the big tile and 270 for the small
        // one; the content layout and the focus frame take the full width.
        com.bumptech.glide.l.b(shortNameView, layoutWidth - 36, 46, 0, -10);
        com.bumptech.glide.l.a(focusImage, layoutWidth, 462, 0, 20, 0, -20);
        com.bumptech.glide.l.a(contentLayout, layoutWidth, 502);
        com.bumptech.glide.l.b(picTwoImage, layoutWidth - 36, 358, 18, 34);
        com.bumptech.glide.l.b(picImage, layoutWidth - 36, 358, 18, 34);
        com.bumptech.glide.l.b(gifView, layoutWidth - 36, 358, 18, 34);
        com.bumptech.glide.l.b(titleView, layoutWidth - 36, 62, 0, 0);
        if (topTitleLayout != null)
            com.bumptech.glide.l.b(topTitleLayout, layoutWidth - 36, 62, 0, 0);
    }

    @Override
    public final void onDataChanged() {
        // Binds the unit at the level index. Because the level index is also passed as the bind
        // index, a level of 0 skips bindItem's width recalculation.
        if (hasData()) {
            bindItem(data.getData().get(data.getLevelIndex()), data.getLevelIndex());
        }
    }

    @Override
    protected final void onFocusEntered() {
        if (titleFocusOne != null) {
            FocusAnimator.fadeInOut(titleFocusOne, 1.0f, 0f, 300);
        }
        if (episodeText != null && episodeText.getVisibility() == View.VISIBLE) {
            FocusAnimator.slideInY(episodeText, 49, 0, 300);
        }
        // The 1.1 scale here and the scaleDown in onLoseFocus use the same factor, as does the
        // 1.09 with offsets for picTwoImage. Keep each pair equal.
        FocusAnimator.scaleUp(this, 1.1f);
        // picTwoImage exists only for HOME_TOP_COMMON. The big tile uses an x offset of 33 and the
        // small one 12, both with -16.
        if (picTwoImage != null)
            if (layoutWidth == 782) {
                FocusAnimator.scaleUpWithOffset(picTwoImage, 1.09f, 33, -16);
            } else {
                FocusAnimator.scaleUpWithOffset(picTwoImage, 1.09f, 12, -16);
            }
        if (titleView.getChildFocusListener() != null) {
            titleView.getChildFocusListener().onChildFocusChange(true);
        }
        // The description listener fires only when the selected unit has a title and the title
        // listener exists; the size check keeps the level index inside the list before it is read.
        if (data != null && data.getData() != null && data.getData().size() > getCurrentIndex()) {
            if (shortNameView != null && shortNameView.getChildFocusListener() != null && !TextUtils.isEmpty(data.getData().get(data.getLevelIndex()).getTitle())) {
                if (titleView.getChildFocusListener() != null)
                    shortNameView.getChildFocusListener().onChildFocusChange(true);
            }
        }
        // Each case mirrors its counterpart in onLoseFocus: the caption is shown here and hidden
        // there, and the focused frame drawable replaces the normal one.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                if (moveLayout != null) {
                    FocusAnimator.slideInY(titleView, 102, 0, 300);
                    FocusAnimator.slideInY(shortNameView, 102, 0, 300);
                }
                moveLayout.setVisibility(View.VISIBLE);
                // The description line shows only when the unit has one; otherwise the caption is
                // set back to the 60-high form used for units without a description in the
                // constructor and in bindItem.
                if (data != null && hasData() && !TextUtils.isEmpty(data.getData().get(getCurrentIndex()).getDesc())) {
                    shortNameView.setVisibility(View.VISIBLE);
                } else {
                    com.bumptech.glide.l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.hb_focus));
                break;
            case VERTICAL_MOVIE_TV:
                if (moveLayout != null) {
                    FocusAnimator.slideInY(titleView, 98, 0, 300);
                    FocusAnimator.slideInY(shortNameView, 98, 0, 300);
                }
                moveLayout.setVisibility(View.VISIBLE);
                // With a description the episode label goes to 282, without one to 314, a
                // difference of 32. 314 is also the unfocused value used in onLoseFocus and
                // bindItem.
                if (data != null && hasData() && !TextUtils.isEmpty(data.getData().get(getCurrentIndex()).getDesc())) {
                    shortNameView.setVisibility(View.VISIBLE);
                    com.bumptech.glide.l.b(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, 40, 18, 282);
                } else {
                    com.bumptech.glide.l.b(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, 40, 18, 314);
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.sb_focus));
                break;
            case HOME_TOP_COMMON:
                if (moveLayout != null) {
                    FocusAnimator.slideInY(titleView, 98, 0, 300);
                    FocusAnimator.slideInY(shortNameView, 98, 0, 300);
                }
                moveLayout.setVisibility(View.VISIBLE);
                if (data != null && hasData() && !TextUtils.isEmpty(data.getData().get(data.getLevelIndex()).getDesc())) {
                    shortNameView.setVisibility(View.VISIBLE);
                } else {
                    shortNameView.setVisibility(View.INVISIBLE);
                }

                // Only 306 picks the small frame; 782, and any other width, fall through to the
                // big one.
                if (layoutWidth == 306) {
                    focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_small_focus));
                } else {
                   focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_big_focus));
                }
                break;

        }

    }

    @Override
    protected final void onLoseFocus() {/**失去焦点时还原缩放**/
        // Undoes onFocusEntered's scaling with the same factors. The picTwoImage offsets repeat 33
        // or 12 and -16, so the image goes back to where it started.
        FocusAnimator.scaleDown(this, 1.1f);
        if (picTwoImage != null)
            if (layoutWidth == 782) {
                FocusAnimator.scaleDownWithOffset(picTwoImage, 1.09f, 33, -16);
            } else {
                FocusAnimator.scaleDownWithOffset(picTwoImage, 1.09f, 12, -16);
            }
        if (titleView.getChildFocusListener() != null) {
            titleView.getChildFocusListener().onChildFocusChange(false);
        }
        // The title check here indexes through getCurrentIndex, which returns the same level index
        // that onFocusEntered reads directly.
        if (data != null && data.getData() != null && data.getData().size() > getCurrentIndex()) {
            if (shortNameView != null && shortNameView.getChildFocusListener() != null && !TextUtils.isEmpty(data.getData().get(getCurrentIndex()).getTitle())) {
                if (titleView.getChildFocusListener() != null) {
                    shortNameView.getChildFocusListener().onChildFocusChange(false);
                }
            }
        }
        // Hides the caption area and restores each layout's unfocused frame drawable.
        switch (recommendType) {
            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                moveLayout.setVisibility(View.INVISIBLE);
                focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.hb_normal));
                break;
            case VERTICAL_MOVIE_TV:
                moveLayout.setVisibility(View.INVISIBLE);
                if (episodeText != null) {
                    // Puts the episode label back at 314 with wrap-content height, the same
                    // placement bindItem sets, undoing the 40-high 282 or 314 placement from
                    // onFocusEntered.
                    com.bumptech.glide.l.b(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 18, 314);
                }
                focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.sb_normal));
                break;
            case HOME_TOP_COMMON:
                moveLayout.setVisibility(View.INVISIBLE);
                if (layoutWidth == 306) {
                    focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_small_normal));
                } else {
                    focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_big_normal));
                }
                break;
        }

    }



    /**
     * isMobile is used only by the shopping screen, where it is sent as the isMoble extra. Every
     * exception in the routine is caught and logged under key_ok, so a failed click leaves the
     * tile as it was.
     */
    @Override
    public final void onConfirm(boolean isMobile) {

        try {
            // Row and position are copied first, so every extra and launch below uses the values
            // seen at the start of the click.
            String itemUnitRow = row;
            int itemUnitPosition = position;
            List<ItemUnitData> listData = data.getData();
            // The unit is taken by level index. An empty list or an out-of-range index leaves the
            // field unchanged, and the call ends here only while the field is still null.
            if (listData != null && !listData.isEmpty()) {
                if (data.getLevelIndex() < listData.size())
                    itemUnitData = listData.get(data.getLevelIndex());
            }
            if (itemUnitData == null) {
                return;
            }
            // Posted before any routing, so it runs one second later whichever branch follows,
            // including the early returns further down.
            postDelayed(new ItemUnitRefreshRunnable(this), 1000);
            ItemUnitData unitData = itemUnitData;

            // VIP data reports through reportMainStatistic and other data through
            // fetchHomeItemVisit. Both send the unit's ixId and this class's simple name, and both
            // replies go to a NoOpCallback.
            if (hasData()) {
                if (data.isVip()) {
                    ApiClient.reportMainStatistic(data.getData().get(getCurrentIndex()).getIxId(), getClass().getSimpleName(), new NoOpCallback<>());
                } else {
                    ApiClient.fetchHomeItemVisit(data.getData().get(getCurrentIndex()).getIxId(), getClass().getSimpleName(), new NoOpCallback<>());
                }
            }

            // Tracking runs only for non-VIP data. A first-row click also logs click_<position>,
            // e.g. click_2 for position 2, and then the unit's param1 is logged for every row.
            if (!data.isVip()) {
                // 统计标签点击
                if ("0".equals(row)) {
                    EventTracker.getInstance().trackEvent("click_" + position);
                }
                EventTracker.getInstance().trackEvent(unitData.getParam1());
            }

            String type = itemUnitData.getType();
            PlayViewDataBean playViewDataBean = itemUnitData.getView();
            // Without a view bean no route can be built, so the click ends after the statistics
            // above.
            if (playViewDataBean == null) return;
            // Routes by the unit's type code; any code without its own case falls to the
            // external-package branch.
            switch (type) {
                case "1":
                    // Type 1 with mv "1" hands uuid, aid and title to an external package;
                    // otherwise it opens the detail screen with the unit's player pay type.
                    if ("1".equals(playViewDataBean.getMv())) {
                        IntentLauncher.startAppByPackage(getContext(), "com.yusi.app.mv4tv", playViewDataBean.getUuid(), playViewDataBean.getAid(), itemUnitData.getTitle());
                    } else {
                        DetailActivity.startWithPayType(getContext(), playViewDataBean.getAid(), itemUnitData.getPlayerPayType());
                    }
                    break;
                case "3":
                    AlbumActivity.start(getContext(), playViewDataBean.getTopicId(), playViewDataBean.getTopId());
                    break;
                case "4":
                case "9":
                    IntentLauncher.launchLiveApps(getContext(), playViewDataBean.getApp(), playViewDataBean.getCatid(), playViewDataBean.getName());
                    break;
                case "5":
                    EventTracker.getInstance().trackEvent("APP_caihong");
                    EventTracker.getInstance().trackEvent("APP_waibudiaoyong");
                    // Type 5 logs two fixed events. It then opens the detail screen when there is
                    // no play URL, or the pay flow with the goods and the poster when a URL
                    // exists.
                    if (TextUtils.isEmpty(playViewDataBean.getPlayUrl())) {
                        DetailActivity.startWithPayType(getContext(), playViewDataBean.getAid(), itemUnitData.getPlayerPayType());
                        return;
                    } else {
                        PayLogicActivity.start(getContext(), playViewDataBean.getGoods(), "", itemUnitData.getPic(), new NoPayLinkListener(this));
                    }
                    break;
                case "6":
                    // Type 6 starts the shopping screen directly, carrying catid, the mobile flag,
                    // position, row, the bean id as channId, and its url.
                    Intent intent = new Intent(getContext(), ShoppingActivity.class);
                    intent.putExtra("catid", playViewDataBean.getCatid());
                    intent.putExtra("isMoble", isMobile);
                    intent.putExtra("position", itemUnitPosition);
                    intent.putExtra("row", itemUnitRow);
                    intent.putExtra("channId", playViewDataBean.getId());
                    intent.putExtra("url", playViewDataBean.getUrl());
                    getContext().startActivity(intent);
                    break;
                case "7":
                    // Type 7 opens a live subject with the bean id plus the copied position and
                    // row.
                    IntentLauncher.openLiveSubject(getContext(), playViewDataBean.getId(), itemUnitPosition, itemUnitRow);
                    break;
                case "8":
                    // Types 8 and 10 differ only in which id starts the series screen: id for 8,
                    // vid for 10. The callback runs after the start call.
                    SeriesActivity.start(getContext(), playViewDataBean.getId(), playViewDataBean.getSid());
                    if (callback != null)
                        callback.onAction();
                    break;
                case "10":
                    SeriesActivity.start(getContext(), playViewDataBean.getVid(), playViewDataBean.getSid());
                    if (callback != null)
                        callback.onAction();
                    break;
                default:
                    // An installed, up-to-date package is started through its launch intent; a
                    // missing or outdated one gets the download dialog instead.
                    String pkName = playViewDataBean.getPackname();
                    if (!PackageHelper.isAppMissingOrOutdated(getContext(), pkName)) {
                        // Skipped while no position has been reported, i.e. it is still -1.
                        if (itemUnitPosition >= 0) {
                            com.bumptech.glide.k.a(itemUnitRow, position);
                        }
                        Intent i = getContext().getPackageManager().getLaunchIntentForPackage(playViewDataBean.getPackname());
                        getContext().startActivity(i);
                    } else {
                        // The cast requires the view's context to be an Activity; any other
                        // context throws here, and the catch below logs it.
                        AppDownloadDialog downloadDialog =
                                new AppDownloadDialog((Activity) getContext(), R.style.CustomDialog, itemUnitData);
                        downloadDialog.setCancelable(false);
                        downloadDialog.setLayout(this);
                        downloadDialog.setPosition(position);
                        downloadDialog.setKeyword(row);
                        downloadDialog.show();

                        // The window attributes are read after show() and written back: the dialog
                        // is centred, its width and height come from the 640 and 720 inputs, and
                        // it gets the translate background.
                        WindowManager.LayoutParams layoutParams = downloadDialog.getWindow().getAttributes(); //获取对话框当前的参值
                        layoutParams.width = com.bumptech.glide.l.b(640);
                        layoutParams.height = com.bumptech.glide.l.c(720);
                        layoutParams.gravity = Gravity.CENTER; //设置重力
                        downloadDialog.getWindow().setAttributes(layoutParams);
                        downloadDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
                    }
                    break;
            }
        } catch (Exception e) {
            // Catches every failure from routing, launching or the dialog and logs it under this
            // class's simple name.
            Log.e(HomeItemUnitView.class.getSimpleName(), "key_ok", e);
        }
    }


    /**
     * 是否有数据
     */
    private boolean hasData() {
        // True only when data and its list exist and the list is non-empty; it does not check the
        // level index.
        return data != null && data.getData() != null && data.getData().size() > 0;
    }


    public final void showNextItem() {
        // Reads data without a null check, so data must already be bound before this is called.
        List<ItemUnitData> listData = data.getData();
        if (listData == null || listData.isEmpty()) {
            return;
        }
        int count = listData.size();
        // Advances only when the list holds more than one unit and the level index is in range.
        // With 3 units at level 1, the show index becomes 2; at level 2 nothing advances and the
        // same unit is bound again.
        if (count > 1 && data.getLevelIndex() <= count - 1 && data.getLevelIndex() >= 0) {
            if (data.getLevelIndex() + 1 < count) {
                data.setShowIndex(data.getLevelIndex() + 1);
            }
            // The unit is read through getCurrentIndex after setShowIndex, so the unit that gets
            // bound is whatever the level index reports after that call.
            ItemUnitData itemUnitData = listData.get(getCurrentIndex());
            if (itemUnitData == null || !hasData()) {
                return;
            }
            // Binds with position as the index. Any reported position other than 0, including -1,
            // lets a HOME_TOP_COMMON tile recompute its width.
            bindItem(itemUnitData, position);
        } else {
            // For a single-unit list or an out-of-range level, the level index is passed to
            // setShowIndex and nothing is rebound.
            data.setShowIndex(data.getLevelIndex());
        }
    }


    @Override
    public final void onUp() {
        // Only the top row hands focus upward to focusTarget; for the other types this override
        // does nothing.
        if (RecommendType.HOME_TOP_COMMON == recommendType) {
            if (focusTarget != null) {
                focusTarget.requestFocus();
            }
        }
    }

    /**
     * This and the following key overrides have empty bodies, so Left, Down, Right, Menu and Back
     * add no behaviour in this view.
     */
    @Override
    public final void onLeft() {
    }

    @Override
    public final void onDown() {
    }


    @Override
    public final void onRight() {
    }


    @Override
    public final void onMenu() {
    }

    @Override
    public final void onBack() {
    }

    /**
     * 绑定主ItemUnitData数据接口
     *
     * @param unitData 条目数据
     * @param index    索引
     */
    private void bindItem(ItemUnitData unitData, int index) {
        // A null unit leaves the tile exactly as it was.
        if (unitData == null) {
            return;
        }


        // Only the HOME_TOP_COMMON layout has contentLayout, so only that layout resizes per unit:
        // pic_type "0" gives the 782-wide tile and any other value 306. Index 0 keeps the current
        // width.
        if (contentLayout != null && index != 0) {
            if (unitData.getPic_type().equals("0")) {
                layoutWidth = 782;
            } else {
                layoutWidth = 306;
            }
            applyLayoutWidth();
        }
        //无描述，默认INVISIBLE
        shortNameView.setVisibility(View.INVISIBLE);

        //剧集数
        if (episodeText != null && unitData.getView() != null) {
            // The episode label shows only when drm_info is non-empty. It is reset to wrap content
            // at 18, 314, the unfocused placement that onLoseFocus also uses.
            if (!TextUtils.isEmpty(unitData.getView().getDrm_info())) {
                episodeText.setVisibility(View.VISIBLE);
                com.bumptech.glide.l.b(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 18, 314);

                String episodeStr = unitData.getView().getDrm_info();
                TextView episodeTextView = episodeText;
                if (!TextUtils.isEmpty(episodeStr) && episodeTextView != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(episodeStr);
                    if (!TextUtils.isEmpty(episodeStr)) {
                        List<Integer> positionList = new ArrayList<>();
                        // Each digit or '-' gets its own one-character #ffae00 span. For "1-12
                        // eps", indices 0 to 3 are coloured and the rest keeps the default text
                        // colour.
                        for (int i = 0; i < episodeStr.length(); i++) {
                            if (Character.isDigit(episodeStr.charAt(i))
                                    || ("-").equals(String.valueOf(episodeStr.charAt(i)))) {
                                positionList.add(i);
                            }
                        }
                        for (int i = 0; i < positionList.size(); i++) {
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                            int position = positionList.get(i);
                            builder.setSpan(redSpan, position, position + 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        episodeTextView.setText(builder);
                    }
                }
            } else {
                episodeText.setVisibility(View.INVISIBLE);
            }
        }


        // A description makes the caption taller: 102 for horizontal, 98 for vertical and 95 for
        // the top row, against 60, 62 and 59 without one. If the tile is already focused, the
        // caption and focused frame are shown here, because onFocusEntered will not run again for
        // this bind.
        if (shortNameView != null && !TextUtils.isEmpty(unitData.getDesc())) {
            shortNameView.setVisibility(View.VISIBLE);
            shortNameView.setText(unitData.getDesc());
            switch (recommendType) {
                case HORIZONTAL_COMMON:
                case HOME_SHORT_RE:
                    if (!TextUtils.isEmpty(unitData.getDesc())) {
                        com.bumptech.glide.l.a(moveLayout, 420, 102, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        com.bumptech.glide.l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    //有焦点时显示焦点样式
                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                        focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.hb_focus));
                    }
                    break;
                case VERTICAL_MOVIE_TV:
                    if (!TextUtils.isEmpty(unitData.getDesc())) {
                        com.bumptech.glide.l.a(moveLayout, 266, 98, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        com.bumptech.glide.l.a(moveLayout, 266, 62, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }
                    //有焦点时显示焦点样式
                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                        focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.sb_focus));
                    }
                    break;
                case HOME_TOP_COMMON:
                    if (!TextUtils.isEmpty(unitData.getDesc())) {
                        // layoutWidth - 42 gives 740 or 264, the same width argument the
                        // constructor used, but the last argument here is 51 where the constructor
                        // passed 31.
                        com.bumptech.glide.l.a(moveLayout, layoutWidth - 36 - 6, 95, 0, 0, 0, 51);
                        if (hasFocus()) {
                            moveLayout.setVisibility(View.VISIBLE);
                            if (layoutWidth == 306) {
                                focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_small_focus));
                            } else {
                                focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_big_focus));
                            }
                        }
                    }
                    break;
            }

        } else if (shortNameView != null && TextUtils.isEmpty(unitData.getDesc())) {
            // Without a description the line becomes GONE rather than INVISIBLE; a later
            // onFocusEntered sets it to INVISIBLE.
            shortNameView.setVisibility(View.GONE);//无简介
            switch (recommendType) {
                case HOME_TOP_COMMON:
                    com.bumptech.glide.l.a(moveLayout, layoutWidth - 36 - 6, 59, 0, 0, 0, 51);
                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                        if (layoutWidth == 306) {
                            focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_small_focus));
                        } else {
                            focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.home_top_img_big_focus));
                        }
                    }
                    break;
                case HORIZONTAL_COMMON:
                case HOME_SHORT_RE:
                    com.bumptech.glide.l.a(moveLayout, 420, 60, 0, 0, 0, 28);
                    //有焦点时显示焦点样式
                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                        focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.hb_focus));
                    }
                    break;
                case VERTICAL_MOVIE_TV:
                    com.bumptech.glide.l.a(moveLayout, 266, 62, 0, 0, 0, 28);
                    //有焦点时显示焦点样式
                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                        focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.sb_focus));
                    }
                    break;
            }


        }
        // Both title views get the same text; titleFocusOne is set only when the layout contains
        // it.
        titleView.setText(unitData.getTitle());
        if (titleFocusOne != null) {
            titleFocusOne.setText(unitData.getTitle());
        }

        // Three poster modes: double shows pic3 and pic2, gif shows pic in gifView only, and
        // otherwise a single static pic is shown. Each mode hides the other modes' views, so a
        // tile rebound to a new unit keeps no image from the previous unit.
        if (unitData.getIs_double().equals("1")) {
            if (gifView != null) {
                gifView.setVisibility(INVISIBLE);
            }

            picImage.setVisibility(VISIBLE);

            ImageLoader.getInstance();
            com.bumptech.glide.k.a(unitData.getPic3(), picImage, 0);

            if (picTwoImage != null) {
                picTwoImage.setVisibility(VISIBLE);
                ImageLoader.getInstance();
                com.bumptech.glide.k.a(unitData.getPic2(), picTwoImage, 0);
            }
        } else if (unitData.getIs_gif().equals("1")) {
            picImage.setVisibility(INVISIBLE);
            if (picTwoImage != null) {
                picTwoImage.setVisibility(INVISIBLE);
            }
            if (gifView != null) {
                gifView.setVisibility(VISIBLE);

                com.bumptech.glide.k.a(unitData.getPic(), gifView);
            }
        } else {
            if (gifView != null) {
                gifView.setVisibility(INVISIBLE);
            }
            picImage.setVisibility(VISIBLE);
            if (picTwoImage != null) {
                picTwoImage.setVisibility(INVISIBLE);
            }

            // Loaded as a bitmap with fitCenter into a custom target. The application context ties
            // the Glide request to the application's lifetime rather than to this view's screen.
            com.bumptech.glide.Glide.with(TV_application.getInstance()).load(unitData.getPic())
                    .asBitmap()
                    .fitCenter().into(new BitmapImageTarget(this));
        }

        if (typeIconImage != null) {
            String tag = unitData.getTag();
            int resId = -1;
            // Known tag strings map to label drawables. An empty or unknown tag leaves resId at
            // -1, and the icon is hidden.
            if (!TextUtils.isEmpty(tag)) {
                switch (tag) {
                    case "album":
                        resId = R.drawable.lable_album;
                        break;
                    case "debut":
                        resId = R.drawable.lable_debut;
                        break;

                    case "free":
                        resId = R.drawable.lable_free;
                        break;
                    case "iqiyi":
                        resId = R.drawable.lable_iqiyi;
                        break;
                    case "live":
                        resId = R.drawable.lable_livetv;
                        break;
                    case "only":
                        resId = R.drawable.lable_only;
                        break;
                    case "pay":
                        resId = R.drawable.lable_pay;
                        break;
                    case "prevue":
                        resId = R.drawable.lable_prevue;
                        break;
                    case "star":
                        resId = R.drawable.lable_star;
                        break;
                    case "tencent":
                        resId = R.drawable.lable_tencent;
                        break;
                    case "vip":
                        resId = R.drawable.lable_vip;
                        break;
                    default:
                        break;
                }
            }

            if (resId > 0) {
                ImageView imageView = typeIconImage;
                Resources res = getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, resId);
                int bmpWidth = bmp.getWidth();
                int bmpHeight = bmp.getHeight();
                Matrix matrix = new Matrix();
                // Both axes use the same factor, that value divided by 1920, so the label keeps
                // its aspect ratio; a value of 960, for example, would halve both dimensions.
                float scale_width = 1.0f * com.bumptech.glide.l.a / 1920;
                matrix.postScale(scale_width, scale_width);
                Bitmap resize = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
                imageView.setImageDrawable(new BitmapDrawable(res, resize));

                typeIconImage.setVisibility(View.VISIBLE);
            } else {
                typeIconImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Level index of the shown unit. Every call site uses it to index data.getData(), so the size
     * checks have to come before those reads.
     */
    private int getCurrentIndex() {
        return data.getLevelIndex();
    }


    /**
     * Selects the layout and the focus styling; HORIZONTAL_COMMON and HOME_SHORT_RE share every
     * branch.
     */
    public enum RecommendType {
        HOME_TOP_COMMON, HORIZONTAL_COMMON, HOME_SHORT_RE, VERTICAL_MOVIE_TV
    }
}
