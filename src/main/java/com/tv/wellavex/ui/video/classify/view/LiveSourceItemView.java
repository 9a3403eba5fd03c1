/*
 * A nav-list cell for a live or on-demand source, showing an icon and the VodItem's albums text
 * over a ShortVideoSubscribeNavView. On focus the name grows and both icon and name shift. Losing
 * focus restores the constructor's positions, and not-normal items then stay white with showMove.
 * Confirm calls the SourceSelectedListener passed to setListener, if there is one.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

/**
 * 某直播点播数据源Item
 */

public final class LiveSourceItemView extends LeanbackRelativeLayout<VodItem> {
    /**
     * Null until setListener is called; onConfirm then does nothing.
     */
    private SourceSelectedListener listener;

    /* 控件 */
    private RelativeLayout root;
    private ImageView icon;
    private TextView name;
    private ShortVideoSubscribeNavView navView;

    public LiveSourceItemView(Context context) {
        super(context);

        inflateChild(R.layout.adapter_video_live_source_item_view);

        /* 引用控件 */
        navView = (ShortVideoSubscribeNavView) findViewById(R.id.adapter_video_live_source_item_view_tv_title);
        root = (RelativeLayout) findViewById(R.id.adapter_video_live_source_item_view_rl_root);
        icon = (ImageView) findViewById(R.id.adapter_video_live_source_item_view_iv_live_source_icon);
        name = (TextView) findViewById(R.id.adapter_video_live_source_item_view_tv_name);

        name.setTextColor(Color.parseColor("#99eeeeee"));

        l.a(root, 220, 96);
        l.a(navView, 220, 96);
        l.b(icon, 40, 38, 18, 30);
        l.b(name, -2, -2, 3, 24);
        l.a(name, 34f);

        /* 默认焦点是可获焦的 */
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }


    @Override
    public void onDataChanged() {
        // Does nothing when no item is bound.
        if (null != data) {
            name.setText(data.getAlbums());
            // Binding restyles the cell only when k.c() is true. Normal items get 34f grey with
            // showNormal; others get 36f white with showFocus, which is smaller than the 40f used
            // on real focus.
            if (k.c()) {
                if (data.isNormal()) {
                    l.a(name, 34f);
                    name.setTextColor(Color.parseColor("#99eeeeee"));
                    navView.showNormal();
                } else {
                    l.a(name, 36f);
                    name.setTextColor(Color.WHITE);
                    navView.showFocus();
                }
            }
        }
    }

    @Override
    public void onUp() {

    }

    @Override
    public void onLeft() {

    }

    @Override
    public void onDown() {

    }

    @Override
    public void onRight() {

    }

    @Override
    public void onConfirm(boolean isLongClick) {
        if (null != listener) {
            listener.onSelected();
        }
    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }

    @Override
    protected void onFocusEntered() {
        // The 1.0 factor matches applyFocusType, so the cell itself does not grow. Focus shows
        // only through the text size, the positions and the nav background.
        FocusAnimator.scaleUp(this, 1.0f);
        l.a(name, 40f);
        // onLoseFocus restores the constructor's values (icon 18, 30; name 3, 24), so all three
        // places must change together.
        l.b(icon, 40, 38, 8, 30);
        // On focus the icon's third value goes from 18 to 8, and the name's last two values go
        // from 3, 24 to -1, 21.
        l.b(name, -2, -2, -1, 21);
        name.setTextColor(Color.WHITE);
        navView.showFocus();
    }


    @Override
    protected void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.0f);
        l.a(name, 34f);
        l.b(name, -2, -2, 3, 24);
        l.b(icon, 40, 38, 18, 30);

        // Reads data, so it requires a bound item. A not-normal item keeps white text but uses
        // showMove rather than the grey normal style.
        if (data.isNormal()) {
            name.setTextColor(Color.parseColor("#99eeeeee"));
            navView.showNormal();
        } else {
            name.setTextColor(Color.WHITE);
            navView.showMove();
        }
    }

    public void setListener(SourceSelectedListener listener) {
        this.listener = listener;
    }
}
