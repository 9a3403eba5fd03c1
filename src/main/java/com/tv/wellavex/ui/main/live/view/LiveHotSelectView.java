/*
 * A timeline tile for one hot-pick item, showing its time, its title, a dot on a connecting line
 * and a portrait. The constructor fixes the layout and the resting text style. onDataChanged binds
 * text and images. Both focus callbacks go through applyFocusStyle, which switches between a
 * focused state (portrait root scaled up, border visible, white text, focus dot) and the resting
 * state (translucent grey text, normal dot). The left and right connector lines follow the hide
 * flags each time updateLines runs. Confirming reports the click and opens the item's app list.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.HomeItemHotSelectData;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 直播热点精选条目（时间、标题、演员头像）.
 */
public final class LiveHotSelectView extends LeanbackRelativeLayout<HomeItemHotSelectData> {

    private RelativeLayout imgRoot;
    private TextView timeText, titleText;
    private ImageView dotView;
    private ImageView actorsHeader;
    private ImageView leftLine;
    private ImageView rightLine;
    private ImageView focusImage;
    /**
     * Both default to false, so both lines show; the setters only store the flag, and the change
     * appears at the next bind or focus change.
     */
    private boolean hideLeftLine = false;
    private boolean hideRightLine = false;

    public LiveHotSelectView(Context context) {
        super(context);

        inflateChild(R.layout.activity_hot_selct_item_view);
        imgRoot = (RelativeLayout) findViewById(R.id.rl_img_root);
        RelativeLayout rootRl = (RelativeLayout) findViewById(R.id.root_rl);
        timeText = (TextView) findViewById(R.id.tv_show_time);
        dotView = (ImageView) findViewById(R.id.iv_dot);
        titleText = (TextView) findViewById(R.id.tv_title);
        actorsHeader = (ImageView) findViewById(R.id.iv_actors_header);
        leftLine = (ImageView) findViewById(R.id.iv_left_line);
        rightLine = (ImageView) findViewById(R.id.iv_right_line);
        com.bumptech.glide.l.a(actorsHeader, 144, -1);

        //焦点布局
        focusImage = (ImageView) findViewById(R.id.img_focus);

        com.bumptech.glide.l.a(rootRl, 286, 322);

        com.bumptech.glide.l.b(timeText, -1, -2, 0, 26);
        com.bumptech.glide.l.a(timeText, 26.0f);
        com.bumptech.glide.l.b(dotView, 38, 38, 124, 67);
        com.bumptech.glide.l.b(titleText, -1, -2, 0, 111);
        com.bumptech.glide.l.a(titleText, 26.0f);
        // #66eeeeee is light grey with alpha 0x66 (102 of 255, about 40%). It is the same resting
        // color that applyFocusStyle(false) sets, so an unfocused tile looks the same before and
        // after its first focus cycle.
        timeText.setTextColor(Color.parseColor("#66eeeeee"));
        titleText.setTextColor(Color.parseColor("#66eeeeee"));

        com.bumptech.glide.l.b(leftLine, 132, 3, 0, 85);
        com.bumptech.glide.l.b(rightLine, 136, 3, 152, 85);
        com.bumptech.glide.l.b(imgRoot, 182, 188, 52, 140);
        com.bumptech.glide.l.b(actorsHeader, 144, 144, 19, 18);
        com.bumptech.glide.l.b(focusImage, 182, 188, 0, 0);

        // The factor here is 1.0, unlike 1.1 in the other live tiles; the visible zoom comes from
        // applyFocusStyle, which scales only imgRoot, so the time and title text stay unscaled.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // Null data leaves the previous content in place.
        if (data == null)
            return;
        timeText.setText(data.getTime_format());

        String titleStr = data.getMovie_title();
        titleText.setText(titleStr);

        updateLines();

        // 演员头像
        ImageLoader.getInstance().loadImage(data.getPic(),
                actorsHeader, R.drawable.home_live_hot_select_default_header);
        // The dot is reset to the normal drawable whether or not the tile has focus at that
        // moment.
        com.bumptech.glide.k.a((View) dotView, R.drawable.hot_select_time_normal_bg);
    }

    @Override
    protected final void onFocusEntered() {
        applyFocusStyle(true);

        updateLines();
    }

    @Override
    protected final void onLoseFocus() {
        applyFocusStyle(false);

        updateLines();
    }

    /**
     * Called from onDataChanged and from both focus callbacks, so flag changes appear on the next
     * of these events.
     */
    private void updateLines() {
        leftLine.setVisibility(hideLeftLine ? INVISIBLE : VISIBLE);
        rightLine.setVisibility(hideRightLine ? INVISIBLE : VISIBLE);
    }

    /**
     * The focused values are white text, the focus dot and the larger value 30.0f; the resting
     * values are #66eeeeee, the normal dot and 26.0f, matching what the constructor sets.
     */
    private void applyFocusStyle(boolean isFocus) {
        if (isFocus) {
            FocusAnimator.scaleUp(imgRoot, 1.1f);
        } else {
            FocusAnimator.scaleDown(imgRoot, 1.1f);
        }
        focusImage.setVisibility(isFocus ? VISIBLE : INVISIBLE);
        com.bumptech.glide.l.a(titleText, isFocus ? 30.0f : 26.0f);
        com.bumptech.glide.l.a(timeText, isFocus ? 30.0f : 26.0f);
        titleText.setTextColor(Color.parseColor(isFocus ? "#ffffff" : "#66eeeeee"));
        timeText.setTextColor(Color.parseColor(isFocus ? "#ffffff" : "#66eeeeee"));
        com.bumptech.glide.k.a((View) dotView, isFocus ? R.drawable.hot_select_time_focus_bg : R.drawable.hot_select_time_normal_bg);
    }

    /**
     * No null check: this requires a bound item, since data is dereferenced at once.
     */
    @Override
    public final void onConfirm(boolean isLongClick) {
        // 统计点击事件
        EventTracker.getInstance().trackEvent(data.getParam1());
        // The statistic key is the simple class name, "LiveHotSelectView", unlike the fixed string
        // used by the extra-row tiles.
        ApiClient.reportLiveStatistic(data.getIxId(), getClass().getSimpleName(), new NoOpCallback<>());
        IntentLauncher.launchLiveAppList(getContext(), data.getView4(), data.getCatid(), data.getCatname());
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

    /**
     * Stores the flag only; the line changes on the next updateLines call.
     */
    public final void setHideLeftLine(boolean hideLeftLine) {
        this.hideLeftLine = hideLeftLine;
    }

    public final void setHideRightLine(boolean hideRightLine) {
        this.hideRightLine = hideRightLine;
    }

}
