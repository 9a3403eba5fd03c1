/*
 * A fixed tile that shows constant title and subtitle text and tells an
 * OnAllSourceSelectedListener when the user confirms it. The constructor builds the children from
 * a layout. After that the class only reacts to the focus and confirm hooks of
 * LeanbackRelativeLayout. This class never reads the bound ListVideoSouceData, and the direction,
 * menu and back keys do nothing.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;

public final class AllSourceItemView extends LeanbackRelativeLayout<ListVideoSouceData> {
    /**
     * Optional; while it is null, confirming the tile has no effect.
     */
    private OnAllSourceSelectedListener allSourceListener;
    private ImageView focusImage;
    private RelativeLayout rootLayout;
    private TextView subTitleView;
    private TextView titleView;

    public AllSourceItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_all_source_item_view);
        this.rootLayout = (RelativeLayout) findViewById(R.id.adapter_all_source_item_view_rl_root);
        this.titleView = (TextView) findViewById(R.id.adapter_all_source_item_view_tv_title);
        this.subTitleView = (TextView) findViewById(R.id.adapter_all_source_item_view_tv_sub_title);
        this.focusImage = (ImageView) findViewById(R.id.adapter_all_source_item_view_iv_focus);
        // The text is set once here and never changed, since onDataChanged is empty.
        this.titleView.setText("显示");
        this.subTitleView.setText("全部来源");
        this.titleView.setGravity(Gravity.CENTER);
        this.subTitleView.setGravity(Gravity.CENTER);
        com.bumptech.glide.l.a(this.rootLayout, 220, 264);
        com.bumptech.glide.l.a(this.titleView, -1, -2, 0, 80, 0, 0);
        com.bumptech.glide.l.a(this.subTitleView, -1, -2, 0, 120, 0, 0);
        com.bumptech.glide.l.a(this.focusImage, 220, 264);
        com.bumptech.glide.l.a(this.titleView, 30.0f);
        com.bumptech.glide.l.a(this.subTitleView, 30.0f);
        // Uses TYPE_SELF_GAINFOCUS with a factor of 1.0f, the same setup as MenuChooseItemView and
        // SourceItemView.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    public final void onDataChanged() {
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
     * Fires the listener on every confirm, whatever the boolean argument is.
     */
    @Override
    public final void onConfirm(boolean z) {
        if (this.allSourceListener != null) {
            this.allSourceListener.onAllSourceSelected();
        }
    }

    @Override
    public final void onMenu() {
    }

    /**
     * Scales the tile by 1.1f and shows the focus image. onLoseFocus reverses both with the same
     * 1.1f factor, and the two factors must match for the tile to return to its original size.
     */
    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        this.focusImage.setVisibility(View.VISIBLE);
        this.focusImage.setImageDrawable(com.bumptech.glide.k.e(R.drawable.live_source_focus_pic));
    }

    @Override
    public final void onBack() {
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        this.focusImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces any earlier listener; passing null makes confirm a no-op.
     */
    public final void setOnAllSourceSelectedListener(OnAllSourceSelectedListener allSourceListener) {
        this.allSourceListener = allSourceListener;
    }
}
