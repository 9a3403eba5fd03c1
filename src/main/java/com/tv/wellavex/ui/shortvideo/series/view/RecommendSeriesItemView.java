/*
 * Shows one recommended series as a focusable card with a cover image and a marquee title, bound
 * to a RecomSeriesBean. The constructor inflates the layout and keeps the focus frame, cover and
 * title, and onDataChanged copies the bean's title and picture into them. Focus changes scale the
 * card, swap the frame between its focused and normal drawables, and turn title scrolling on or
 * off. Confirm hands the bean itself to the listener.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean.RecomSeriesBean;

public final class RecommendSeriesItemView extends LeanbackRelativeLayout<RecomSeriesBean> {

    private RelativeLayout focusLayout;
    private ImageView coverView;
    private MarqueeTextView titleView;
    /**
     * Receives the bound bean on confirm; while it is null, confirms are ignored.
     */
    private RecommendSeriesListener listener;

    public RecommendSeriesItemView(Context context) {
        super(context);
        inflateChild(R.layout.view_series_item);
        RelativeLayout rootRelativeLayout = (RelativeLayout) findViewById(R.id.view_series_item_root_rl);
        l.a(rootRelativeLayout, 634, 380);

        focusLayout = (RelativeLayout) findViewById(R.id.view_series_item_focus_layout);
        l.a(focusLayout, 576, 344);

        titleView = (MarqueeTextView) findViewById(R.id.view_series_item_title_tv);
        l.a(titleView, 530, 56, 2, 0, 0, 22);
        l.a(titleView, 33.0F);
        titleView.setPadding(l.b(20), 0, l.b(20), 0);

        coverView = (ImageView) findViewById(R.id.view_series_item_cover_iv);
        l.a(coverView, 530, 298, 2, 22, 0, 0);
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // Reads data without a null check, so this must only run once a bean is bound.
        titleView.setText(data.getTitle());
        k.a(data.getPic(), coverView, 0);
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a(focusLayout, R.drawable.ic_recommend_series_focus);
        // Title scrolling is turned on here and off again in onLoseFocus, so only the focused
        // card's title scrolls.
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a(focusLayout, R.drawable.ic_recommend_series_normal);
        titleView.setHorizontallyScrolling(false);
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

    @Override
    public final void onConfirm(boolean hasSelected) {
        if (listener != null)
            listener.onFocusChanged(hasSelected, data);
    }

    @Override
    public final void onBack() {
    }

    @Override
    public final void onMenu() {
    }

    public final void setListener(RecommendSeriesListener listener) {
        this.listener = listener;
    }
}
