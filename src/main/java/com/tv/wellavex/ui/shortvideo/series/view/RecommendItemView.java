/*
 * Shows one related video as a focusable card with a centred title and an optional tag image,
 * bound to a RelatedVideoList entry. The constructor finds the child views once, and onDataChanged
 * fills them. Focus changes scale the card and swap the focus image. Confirm forwards its flag,
 * plus the index last stored by onItemSelected, to the listener.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel.RelatedVideoList;

public final class RecommendItemView extends LeanbackRelativeLayout<RelatedVideoList> {

    private TextView titleView;
    private ImageView focusImageView;
    private ImageView tagImageView;

    private RecommendItemListener listener;
    /**
     * Position reported on confirm; it stays 0 until onItemSelected sets it.
     */
    private int index;

    public RecommendItemView(Context context) {
        super(context);
        inflateChild(R.layout.view_series_recommend_item);
        titleView = (TextView) findViewById(R.id.view_series_recommend_item_title_tv);
        focusImageView = (ImageView) findViewById(R.id.view_series_recommend_item_focus_iv);
        tagImageView = (ImageView) findViewById(R.id.view_series_recommend_item_tag_iv);
        titleView.setTextColor(Color.parseColor("#eeeeee"));
        titleView.setGravity(Gravity.CENTER);
        l.a(titleView, 306, 130);
        l.a(focusImageView, 306, 130);
        l.b(tagImageView, 60, 30, 22, 22);

        titleView.setPadding(l.b(30), 0, l.b(30), 0);

        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
        // With no data bound nothing is changed, so the previous title and tag stay on screen.
        if (data != null) {
            l.a(titleView, 30.0F);
            // The tag shows only when tagtype is exactly "1"; any other value, null included,
            // hides it with INVISIBLE rather than GONE, so its space is kept.
            if ("1".equals(data.tagtype)){
                tagImageView.setVisibility(VISIBLE);
                k.a((View) tagImageView, R.drawable.short_video_detail_recommend_tag);
            }else{
                tagImageView.setVisibility(INVISIBLE);
            }
            String title = data.title;
            titleView.setText(title);
        }
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a(focusImageView, R.drawable.short_video_detail_recommend_focus);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a(focusImageView, 0);
    }

    @Override
    public final void onConfirm(boolean hasSelected) {
        if (listener != null)
            listener.onFocusChanged(hasSelected, index);
    }

    /**
     * The stored index is what onConfirm later reports, so call this whenever the item's position
     * changes.
     */
    public final void onItemSelected(int index) {
        this.index = index;
    }

    public final void setListener(RecommendItemListener listener) {
        this.listener = listener;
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
    public final void onBack() {
    }

    @Override
    public final void onMenu() {
    }
}
