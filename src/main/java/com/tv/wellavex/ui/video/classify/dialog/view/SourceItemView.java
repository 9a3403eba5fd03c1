/*
 * A tile for one video source that shows the source title, loads its icon, and shows a check or
 * uncheck image based on the tag of its ListVideoSouceData. Its owner gives it a position through
 * onItemSelected. Confirming the tile passes the bound data and that position to an
 * OnSourceSelectedListener. Focus scales the tile by 1.1f and shows a focus image, losing focus
 * reverses both, and the direction, menu and back keys do nothing.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.content.Context;
import android.graphics.Color;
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

public final class SourceItemView extends LeanbackRelativeLayout<ListVideoSouceData> {
    private ImageView checkImage;
    private ImageView focusImage;
    private ImageView picImage;
    private RelativeLayout rootLayout;
    private OnSourceSelectedListener sourceListener;
    /**
     * Position supplied by onItemSelected and passed back unchanged on confirm; it stays 0 if
     * onItemSelected is never called.
     */
    private int selectedIndex;
    private TextView titleView;

    public SourceItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_video_live_source_item);
        this.focusImage = (ImageView) findViewById(R.id.adapter_video_live_source_item_iv_focus);
        this.rootLayout = (RelativeLayout) findViewById(R.id.adapter_video_live_source_item_rl_root);
        this.picImage = (ImageView) findViewById(R.id.adapter_video_live_source_item_iv_pic);
        this.titleView = (TextView) findViewById(R.id.adapter_video_live_source_item_tv_live_source_title);
        this.checkImage = (ImageView) findViewById(R.id.adapter_video_live_source_item_iv_check);
        this.titleView.setTextColor(Color.parseColor("#EEEEEE"));
        this.titleView.setGravity(Gravity.CENTER);
        com.bumptech.glide.l.a(this.rootLayout, 220, 264);
        // k.c() picks between two argument sets for the picture here and for the check image
        // below. The sets differ only in the third argument: 42 against 52 here, and 135 against
        // 152 there.
        if (com.bumptech.glide.k.c()) {
            com.bumptech.glide.l.b(this.picImage, 116, 116, 42, 52);
        } else {
            com.bumptech.glide.l.b(this.picImage, 116, 116, 52, 52);
        }
        com.bumptech.glide.l.a(this.focusImage, 220, 264);
        com.bumptech.glide.l.a(this.titleView, -1, -2, 0, 0, 0, 45);
        if (com.bumptech.glide.k.c()) {
            com.bumptech.glide.l.b(this.checkImage, 34, 34, 135, 36);
        } else {
            com.bumptech.glide.l.b(this.checkImage, 34, 34, 152, 36);
        }
        com.bumptech.glide.l.a(this.titleView, 26.0f);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // Does nothing while data is null, so the title, icon and check image keep what they
        // showed before.
        if (this.data != null) {
            this.titleView.setText(this.data.getApptitle());
            com.bumptech.glide.k.a(this.data.getAppico(), this.picImage, 0);
            // Only a tag of exactly 1 shows the check image; every other value, including 0 and
            // negative values, shows the uncheck image.
            if (this.data.getTag() == 1) {
                com.bumptech.glide.k.a((View) this.checkImage, R.drawable.live_source_check_pic);
            } else {
                com.bumptech.glide.k.a((View) this.checkImage, R.drawable.live_source_uncheck_pic);
            }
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

    @Override
    public final void onConfirm(boolean z) {
        // The listener receives data even when it is null, together with selectedIndex.
        if (this.sourceListener != null) {
            this.sourceListener.onSourceSelected(this.data, this.selectedIndex);
        }
    }

    @Override
    public final void onMenu() {
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        // onLoseFocus sets View.INVISIBLE, which keeps the layout space.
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
     * Only stores the value; nothing is redrawn.
     */
    public final void onItemSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setOnSourceSelectedListener(OnSourceSelectedListener sourceListener) {
        this.sourceListener = sourceListener;
    }
}
