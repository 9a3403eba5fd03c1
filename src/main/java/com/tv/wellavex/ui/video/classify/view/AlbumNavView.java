/*
 * A TV list cell bound to a VodItem. It shows the item's albums text over a
 * ShortVideoSubscribeNavView and switches between a dimmed and a highlighted style. The style
 * comes from data.isNormal() and from focus. The constructor sets the dimmed look, and
 * onDataChanged restyles only when k.c() is true. Otherwise bindData applies the unfocused style
 * through onLoseFocus. On confirm, and only when k.c() is true, the position last given to
 * onItemSelected is reported to the ProgramFocusListener, so callers set both before a confirm can
 * matter.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;

/**
 * 专辑与导航列表
 */

public final class AlbumNavView extends LeanbackRelativeLayout<VodItem> {
    /* 控件 */
    private TextView title;
    private RelativeLayout root;
    private ShortVideoSubscribeNavView navView;


    /**
     * Optional; while it is null, onConfirm does nothing.
     */
    private ProgramFocusListener shoppingListener;
    /**
     * Stays 0 until onItemSelected is called, so a confirm before that reports index 0.
     */
    private int position;

    public AlbumNavView(Context context) {
        super(context);

        inflateChild(R.layout.adapter_video_left_nav_view);

        title = (TextView) findViewById(R.id.adapter_video_left_nav_view_tv_title_name);
        root = (RelativeLayout) findViewById(R.id.adapter_video_left_nav_view_rl_root);
        navView = (ShortVideoSubscribeNavView) findViewById(R.id.adapter_video_left_nav_view_tv_title);

        // Same color that onLoseFocus uses for a normal item, so an unbound cell already looks
        // unfocused.
        title.setTextColor(Color.parseColor("#99eeeeee"));

        l.a(root, 220, 96);
        l.a(navView, 220, 96);
        l.a(title, 34f);
        l.b(title, 220, 70, 0, 20);
        title.setGravity(Gravity.CENTER);

        /* 默认焦点是可获焦的 */
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }


    @Override
    public void onDataChanged() {
        title.setText(data.getAlbums());

        // When k.c() is false this method leaves styling alone, and bindData calls onLoseFocus
        // once the data is set.
        if (k.c()) {
            // An item that is not normal gets the focused look (40f, white, showFocus) even
            // without focus, so it stands out in the list.
            if (data.isNormal()) {
                l.a(title, 34f);
                title.setTextColor(Color.parseColor("#99eeeeee"));
                navView.showNormal();
            } else {
                l.a(title, 40f);
                title.setTextColor(Color.WHITE);
                navView.showFocus();
            }
        }
    }

    @Override
    public void bindData(VodItem data) {
        super.bindData(data);
        // Otherwise the unfocused style is applied right after binding. onLoseFocus reads data, so
        // super.bindData must run first.
        if (!k.c()) {
            onLoseFocus();
        }
    }

    @Override
    protected void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        l.a(title, 40f);
        title.setTextColor(Color.WHITE);
        navView.showFocus();
    }


    @Override
    protected void onLoseFocus() {
        // The 1.1 factor undoes the scaleUp in onFocusEntered. applyFocusType was given 1.0, so
        // this pair is what changes the cell's size.
        FocusAnimator.scaleDown(this, 1.1f);
        l.a(title, 34f);

        // Reads data, so it needs a bound item. Not-normal items keep white text but use showMove
        // instead of showFocus, which sets them apart from the focused cell.
        if (data.isNormal()) {
            title.setTextColor(Color.parseColor("#99eeeeee"));
            navView.showNormal();
        } else {
            title.setTextColor(Color.WHITE);
            navView.showMove();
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
        // Both conditions must hold: when k.c() is false, or no listener is set, confirming has no
        // effect.
        if (k.c()&&shoppingListener!=null){
            shoppingListener.onItemSelected(position);
        }
    }

    @Override
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }

    public void setShoppingListener(ProgramFocusListener shoppingListener) {
        this.shoppingListener = shoppingListener;
    }

    /**
     * Only records the index for a later onConfirm and notifies nothing by itself.
     */
    public void onItemSelected(int position) {
        this.position = position;
    }
}
