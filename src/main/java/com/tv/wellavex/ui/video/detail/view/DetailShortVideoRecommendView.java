/*
 * Shows one recommended short video as a focusable card that reacts to remote-control keys. It
 * registers itself as the focus callback and key handler of its DelegatingLayout base, so focus
 * changes scale the card and toggle its focus background, and key presses run the handlers below.
 * Confirm opens SeriesActivity for the bound video, and left or right can jump the selection of an
 * enclosing HorizontalGridView. Returning false leaves a key to default handling.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ReCommendShortVideo;
import com.tv.wellavex.common.view.baseView.DelegatingLayout;
import com.tv.wellavex.common.view.baseView.FocusCallback;
import com.tv.wellavex.common.view.baseView.KeyHandler;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActivity;
import com.tv.wellavex.utils.stat.EventTracker;

public class DetailShortVideoRecommendView extends DelegatingLayout implements KeyHandler, FocusCallback {

    private View focusBg;
    private ImageView picView;
    private TextView titleView;
    private ReCommendShortVideo video;

    public DetailShortVideoRecommendView(Context context) {
        this(context, null);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShortVideoRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusCallback(this);
        setKeyHandler(this);
    }

    /**
     * Caches the picture, title and focus background by id as children are attached. setVideo and
     * the focus handlers write to these fields.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        switch (child.getId()) {
            case R.id.img_pic:
                picView = (ImageView) child;
                break;
            case R.id.tv_title:
                titleView = (TextView) child;
                break;
            case R.id.focus_bg:
                focusBg = child;
                break;
        }
    }

    /**
     * A null video is ignored and the previous one stays bound.
     */
    public final void setVideo(ReCommendShortVideo video) {
        if (video != null) {
            this.video = video;
            titleView.setText(this.video.getTitle());
            com.bumptech.glide.k.a(this.video.getPic(), picView, R.drawable.normal_heng_argb);
        }
    }

    @Override
    public final boolean onUp() {
        return false;
    }

    /**
     * Always consumes the key. It logs the click and opens the series screen with the video id and
     * "0".
     */
    @Override
    public final boolean onConfirm() {
        EventTracker.getInstance().trackEvent("click_detail_duanshipin");
        SeriesActivity.start(getContext(), video.getId(), "0");
        return true;
    }

    @Override
    public final boolean onBack() {
        return false;
    }

    /**
     * A video flagged isRight moves the parent grid's selection to position 0. The key is consumed
     * only when that move happens.
     */
    @Override
    public final boolean onRight() {
        if (video != null && video.isRight()) {
            View parent = (View) getParent();
            if (parent instanceof HorizontalGridView) {
                ((HorizontalGridView) parent).setSelectedPosition(0, 0);
                return true;
            }
        }
        return false;
    }

    /**
     * A video flagged isLeft moves the selection to getVideoIndex() instead. Otherwise false lets
     * the default left move go ahead.
     */
    @Override
    public final boolean onLeft() {
        if (video != null && video.isLeft()) {
            View parent = (View) getParent();
            if (parent instanceof HorizontalGridView) {
                ((HorizontalGridView) parent).setSelectedPosition(video.getVideoIndex(), 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Scales the card up and shows the focus background; onLoseFocus reverses both.
     */
    @Override
    public final void onFocusGained() {
        FocusAnimator.scaleUp(this, 1.1f);
        focusBg.setVisibility(VISIBLE);
    }

    @Override
    public final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        focusBg.setVisibility(INVISIBLE);
    }
}
