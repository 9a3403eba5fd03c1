/*
 * A live-page shortcut tile whose look and target are fixed by its CommonType. The constructor
 * picks the background by type. Focus enter and loss scale the tile by 1.1 and show or hide the
 * focus overlay. Confirming opens TvChannelsActivity with the CCTV or PLACE live URL. The tile
 * carries no bound data, so onDataChanged does nothing. Pressing up moves focus to the view given
 * at construction, but only after setCanFocus(true).
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.view.View;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/**
 * 直播热点，常用视图
 */
public final class LiveCommonView extends LeanbackRelativeLayout {

    private View bgView;                                //背景布局
    private View focusImage;                            //焦点布局

    private CommonType type;

    /**
     * Target for the up key; may be null, in which case onUp leaves focus where it is.
     */
    private View focusView;                             //聚焦页面（指定的上方焦点跳转）
    /**
     * Starts false, so the up-key jump stays off until a caller enables it with setCanFocus.
     */
    private boolean canFocus = false;

    public final void setCanFocus(boolean canFocus) {
        this.canFocus = canFocus;
    }

    public LiveCommonView(Context context, CommonType type, View focusView) {
        super(context);

        this.type = type;
        this.focusView = focusView;

        inflateChild(R.layout.item_home_live_channel_view);
        bgView = findViewById(R.id.item_home_live_channel_view_bg);
        focusImage = findViewById(R.id.item_home_live_channel_view_iv_focus);

        // The enum has only CCTV and PLACE, so every tile gets one of these two backgrounds.
        switch (this.type) {
            case CCTV:
                com.bumptech.glide.k.a(bgView, R.drawable.live_cctv_pic);
                break;
            case PLACE:
                com.bumptech.glide.k.a(bgView, R.drawable.live_place_pic);
                break;
        }

        // The 1.1 factor here matches the factor given to scaleUp and scaleDown in the focus
        // callbacks below.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {

    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        focusImage.setVisibility(VISIBLE);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        focusImage.setVisibility(INVISIBLE);
    }

    @Override
    public final void onConfirm(boolean isLongClick) {
        // Uses the same type switch as the constructor, so the background shown and the channel
        // source opened always belong to the same type.
        switch (this.type) {
            case CCTV:
                // 进入直播频道页，带直播源
                TvChannelsActivity.startWithUrl(getContext(), URLs.LIVE_CCTV_URL);
                break;
            case PLACE:
                TvChannelsActivity.startWithUrl(getContext(), URLs.LIVE_PLACE_URL);
                break;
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
        // Both conditions are needed: with canFocus false or no target, the up key is consumed
        // here and focus does not move.
        if (canFocus && focusView != null) {
            focusView.requestFocus();       //跳转到指定的位置
        }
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

    public enum CommonType {
        CCTV("cctv"),
        PLACE("place");

        /**
         * String key for each type; nothing in this class reads it.
         */
        public String type;

        CommonType(String type) {
            this.type = type;
        }
    }
}
