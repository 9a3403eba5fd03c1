/*
 * Focusable button that shows a text with the next icon at its right and, when confirmed, calls
 * onPlayFinishedNext on its listener. Both constructors run initView, which inflates the layout
 * and styles the title. Focus changes scale the view, swap the focus image and toggle title
 * scrolling. Confirms that come within 500 ms of the last accepted one are dropped.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

public class SeriesPlayNextView extends LeanbackRelativeLayout<String> {

    private ImageView focusImageView;

    private MarqueeTextView titleView;

    private PlayNextListener2 playNextListener;

    public SeriesPlayNextView(Context context) {
        super(context);
        initView();
    }

    public SeriesPlayNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a(focusImageView, 0);
        titleView.setHorizontallyScrolling(false);
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a(focusImageView, R.drawable.ic_series_next_focus);
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public final void onDataChanged() {
        // The bound String is the whole title text.
        titleView.setText(data);
    }

    private void initView() {
        inflateChild(R.layout.view_series_play_next);
        focusImageView = (ImageView) findViewById(R.id.view_series_play_next_focus_iv);
        titleView = (MarqueeTextView) findViewById(R.id.view_series_play_next_title_tv);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_next);
        // setCompoundDrawables uses the bounds the drawable already has, so they must be set first
        // or the icon is not drawn.
        drawable.setBounds(0, 0, l.b(26), l.c(26));
        titleView.setCompoundDrawables(null, null, drawable, null);
        l.a(titleView, 500, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setCompoundDrawablePadding(l.b(20));
        l.a(titleView, 30.0F);
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onRight() {
    }

    @Override
    public final void onDown() {
    }

    /**
     * lastClickTime starts at 0, so the first confirm always passes. After a confirm at time t,
     * one at t+300 is dropped and one at t+600 fires. The time is updated even when no listener is
     * set.
     */
    @Override
    public final void onConfirm(boolean hasAnimation) {
        // ignore repeated clicks within 500 ms
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickTime = System.currentTimeMillis();
            if (playNextListener != null)
                playNextListener.onPlayFinishedNext();
        }

    }

    @Override
    public final void onBack() {
    }

    @Override
    public final void onMenu() {
    }

    public final void setPlayNextListener(PlayNextListener2 playNextListener) {
        this.playNextListener = playNextListener;
    }

    /**
     * Time in milliseconds of the last accepted confirm; dropped confirms do not update it.
     */
    private long lastClickTime;
}
