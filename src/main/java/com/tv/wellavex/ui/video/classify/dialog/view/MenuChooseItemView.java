/*
 * A menu option tile that shows the content string of its VideoMenuChooseData and passes that
 * string to an OnMenuChosenListener on confirm. Binding resets the text to grey, and gaining focus
 * scales the tile by 1.1f and turns the text white. Losing focus scales the tile back and restores
 * the grey look, unless the data is checked. The direction, menu and back keys do nothing.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.video.classify.bean.VideoMenuChooseData;

public final class MenuChooseItemView extends LeanbackRelativeLayout<VideoMenuChooseData> {
    private OnMenuChosenListener menuListener;
    private RelativeLayout rootLayout;
    private TextView titleView;

    public MenuChooseItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_video_menu_choose_item);
        this.rootLayout = (RelativeLayout) findViewById(R.id.adapter_video_menu_choose_item_rl_root);
        this.titleView = (TextView) findViewById(R.id.adapter_video_menu_choose_item_tv_title);
        this.titleView.setGravity(Gravity.CENTER);
        com.bumptech.glide.l.a(this.rootLayout, 220, 93);
        com.bumptech.glide.l.a(this.titleView, -1, -1);
        com.bumptech.glide.l.a(this.titleView, 30.0f);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // Binding always applies the grey colour, even for checked data, so the checked look only
        // appears after the tile first loses focus.
        if (this.data != null) {
            this.titleView.setText(this.data.getContent());
            this.titleView.setTextColor(Color.parseColor("#5e5e5e"));
        }
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onRight() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onDown() {
    }

    /**
     * Reads data without a null check, so data must be bound before the tile can be confirmed.
     */
    @Override
    public final void onConfirm(boolean z) {
        if (this.menuListener != null) {
            this.menuListener.onMenuChosen(this.data.getContent());
        }
    }

    @Override
    public final void onMenu() {
    }

    @Override
    protected final void onFocusEntered() {
        // Uses the same 36.0f value and white colour as a checked item, so a checked tile looks
        // the same whether or not it has focus.
        FocusAnimator.scaleUp(this, 1.1f);
        com.bumptech.glide.l.a(this.titleView, 36.0f);
        this.titleView.setTextColor(Color.WHITE);
    }

    @Override
    public final void onBack() {
    }

    @Override
    protected final void onLoseFocus() {
        // data is read here as well, so it must be bound before focus can leave the tile.
        FocusAnimator.scaleDown(this, 1.1f);
        Log.e("lihua", "check=" + this.data.isCheck());
        // A checked item keeps its highlighted look after losing focus
        if (this.data.isCheck()) {
            com.bumptech.glide.l.a(this.titleView, 36.0f);
            this.titleView.setTextColor(Color.WHITE);
            return;
        }
        com.bumptech.glide.l.a(this.titleView, 30.0f);
        this.titleView.setTextColor(Color.parseColor("#5e5e5e"));
    }

    public final void setOnMenuChosenListener(OnMenuChosenListener menuListener) {
        this.menuListener = menuListener;
    }
}
