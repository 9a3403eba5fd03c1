/*
 * A focusable TV tile for one recommended short video, showing its picture and title. On focus it
 * scales up, fades the focus title, slides the marquee title in, shows the move layout and turns
 * on title scrolling through ExtraTitleFocusListener. Losing focus scales down, stops scrolling
 * and hides the move layout. Confirm logs an event and opens SeriesActivity with the item's vid
 * and sid.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraItemData;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

public final class ExtraItemView extends LeanbackRelativeLayout<ShortVideoExtraItemData> {
    private ImageView gifView;
    private TextView titleFocusText;
    private MarqueeTextView shortNameText;
    private ImageView focusImage;
    private ImageView picImage;
    /**
     * Package-private so TitleScrollRunnable can switch its horizontal scrolling.
     */
    MarqueeTextView titleText;
    private RelativeLayout moveLayout;

    public ExtraItemView(Context context) {
        super(context);
        inflateChild(R.layout.item_common_extra_hor_view);
        moveLayout = findViewById(R.id.rl_move);
        RelativeLayout rootLayout = findViewById(R.id.item_common_extra_hor_view_rl_root);
        k.a(rootLayout);

        l.a(rootLayout, 456, 338);
        l.a(moveLayout, 420, 60, 0, 0, 0, 28);

        gifView = findViewById(R.id.gifview);
        k.a((View) gifView, R.drawable.home_img_big_bg);
        titleFocusText = findViewById(R.id.tv_title_focus_one);
        shortNameText = findViewById(R.id.tv_short_name);
        // Hidden at construction; each bind sets it to INVISIBLE, so it keeps its space but stays
        // unseen.
        shortNameText.setVisibility(View.GONE);
        focusImage = (ImageView) findViewById(R.id.img_focus);
        l.a(focusImage, -1, -1);
        picImage = (ImageView) findViewById(R.id.img_pic);
        k.a((View) picImage, R.color.translucent_background);
        titleText = (MarqueeTextView) findViewById(R.id.tv_title_focus);
        // The listener holds this tile, so focus changes can reach back to titleText.
        titleText.setChildFocusListener(new ExtraTitleFocusListener(this));
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Unlike onConfirm, this does not check data for null before reading the title and picture.
     */
    @Override
    public void onDataChanged() {
        shortNameText.setVisibility(View.INVISIBLE);
        titleText.setText(data.getTitle());
        if (titleFocusText != null) {
            titleFocusText.setText(data.getTitle());
        }
        // The picture is made visible on every bind before its image is loaded.
        picImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance();
        k.a(data.getPic(), picImage, R.drawable.normal_heng_argb);

    }

    @Override
    public void onConfirm(boolean pressed) {
        // A tile with no data ignores confirm, so nothing is logged or started.
        if (data != null) {
            EventTracker.getInstance();
            EventTracker.trackEvent("click_xiaoshipin_tuijian");
            SeriesActivity.start(getContext(), data.getVid(), data.getSid());
        }
    }


    @Override
    protected void onFocusEntered() {
        // Steps on focus: fade the focus title, scale up by 1.1, enable title scrolling, slide the
        // title up by 102 over 300 ms, then show the frame.
        if (titleFocusText != null) {
            FocusAnimator.fadeInOut(titleFocusText, 1.0f, 0.0f, 300);
        }
        FocusAnimator.scaleUp(this, 1.1f);
        // This goes through the listener, which posts a TitleScrollRunnable to the UI thread
        // instead of setting scrolling directly.
        if (titleText.getChildFocusListener() != null) {
            titleText.getChildFocusListener().onChildFocusChange(true);
        }

        if (moveLayout != null) {
            FocusAnimator.slideInY(titleText, 102, 0, 300);
            moveLayout.setVisibility(View.VISIBLE);
        }
        focusImage.setVisibility(View.VISIBLE);
        k.a(focusImage, R.drawable.hb_focus);
    }

    @Override
    protected void onLoseFocus() {
        // This undoes onFocusEntered's scale and scrolling. It calls moveLayout without a null
        // check, although the focus path checks it.
        FocusAnimator.scaleDown(this, 1.1f);
        if (titleText.getChildFocusListener() != null) {
            titleText.getChildFocusListener().onChildFocusChange(false);
        }
        moveLayout.setVisibility(View.INVISIBLE);
        k.a(focusImage, R.drawable.hb_normal);
    }

    /**
     * Directional, menu and back keys do nothing on this tile.
     */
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
    public void onMenu() {

    }

    @Override
    public void onBack() {

    }
}
