/*
 * A fixed "搜索" entry in the video nav list that opens the search screen. Its style follows the
 * nav-cell pattern: grey with showNormal for normal items, white with showFocus or showMove
 * otherwise, chosen from data.isNormal() and focus. Confirm records a "click_search_dianbo" event
 * and starts SearchActivity. Only when k.c() is true and a listener is set does it also call
 * MvPlayCallback.onMvPlay.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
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
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.ui.video.classify.adapter.MvPlayCallback;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 进入点播搜索界面的入口
 */

public final class SearchEntryView extends LeanbackRelativeLayout<VodItem> {
    private RelativeLayout root;
    private View divider;
    private ImageView icon;
    private TextView name;
    private ShortVideoSubscribeNavView navView;
    private CustomDottedLineView dottedLine;

    /**
     * Null by default; onMvPlay is reached only when this is set and k.c() is true.
     */
    private MvPlayCallback listener;

    public SearchEntryView(Context context) {
        super(context);

        inflateChild(R.layout.adapter_video_search_item_view);
        divider = findViewById(R.id.adapter_video_search_item_view_v_line);

        root = (RelativeLayout) findViewById(R.id.adapter_video_search_item_view_rl_root);
        navView = (ShortVideoSubscribeNavView) findViewById(R.id.adapter_video_search_item_view_tv_title);
        icon = (ImageView) findViewById(R.id.adapter_video_search_item_view_iv_search_icon);
        name = (TextView) findViewById(R.id.adapter_video_search_item_view_tv_name);
        dottedLine = (CustomDottedLineView) findViewById(R.id.adapter_video_search_item_view_dotted_line_view);

        name.setTextColor(Color.parseColor("#99eeeeee"));

        l.a(root, 220, 96);
        l.a(navView, 220, 96);
        l.b(icon, 34, 34, 55, 31);
        // The dotted line and the plain divider get identical arguments, 160 by 2 with the same
        // offsets.
        l.a(dottedLine, 160, 2, 30, 85, 30, 0);
        l.a(divider, 160, 2, 30, 85, 30, 0);
        l.b(name, -2, -2, 10, 26);
        l.a(name, 34f);

        /* 默认焦点是可获焦的 */
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }


    @Override
    public void onDataChanged() {
        // The label never comes from data. The bound VodItem only picks the style through
        // isNormal, and it must be non-null when k.c() is true.
        name.setText("搜索");
        if (k.c()) {
            if (!data.isNormal()) {
                l.a(navView, 40f);
                name.setTextColor(Color.WHITE);
                navView.showFocus();
            } else {
                l.a(name, 34f);
                name.setTextColor(Color.parseColor("#99eeeeee"));
                navView.showNormal();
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
        // The getInstance result is discarded; trackEvent is called statically.
        EventTracker.getInstance();
        EventTracker.trackEvent("click_search_dianbo");
        // The search screen opens whatever k.c() returns; the callback below is an extra step.
        IntentLauncher.startActivity(getContext(), SearchActivity.class);
        if (k.c() && listener != null) {
            listener.onMvPlay();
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
        // This scales by 1.1 although applyFocusType got 1.0. onLoseFocus uses the same 1.1 to
        // undo it.
        FocusAnimator.scaleUp(this, 1.1f);
        l.a(navView, 40f);
        name.setTextColor(Color.WHITE);
        navView.showFocus();
    }


    @Override
    protected void onLoseFocus() {
        // Reads data.isNormal(), so it needs a bound item. The 1.1 factor matches the scaleUp in
        // onFocusEntered.
        FocusAnimator.scaleDown(this, 1.1f);
        l.a(name, 34f);

        if (data.isNormal()) {
            name.setTextColor(Color.parseColor("#99eeeeee"));
            navView.showNormal();
        } else {
            name.setTextColor(Color.WHITE);
            navView.showMove();
        }
    }

    public void setListener(MvPlayCallback listener) {
        this.listener = listener;
    }
}
