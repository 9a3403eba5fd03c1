/*
 * Shows one row of a video list: a cover, a title, a play count and, for the playing entry, an
 * animated icon, all bound to an ItemsBean. The constructor inflates the layout and keeps the
 * child views, and onDataChanged fills them, setting the title width by whether the entry is
 * playing. Focus changes scale the row and swap the focus image. Confirm forwards its flag, plus
 * the index stored by onItemSelected, to the listener.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

public final class VideoItemView extends LeanbackRelativeLayout<ItemsBean> {

    private ImageView coverImageView;
    private ImageView playingIconView;
    private TextView titleView;
    private TextView viewsTextView;
    private ImageView focusImageView;
    private VideoItemListener listener;
    /**
     * Position reported on confirm; it stays 0 until onItemSelected sets it.
     */
    private int index;

    public VideoItemView(Context context) {
        super(context);
        inflateChild(R.layout.view_series_video_item);
        RelativeLayout rootRelativeLayout = (RelativeLayout) findViewById(R.id.view_series_video_item_root_rl);
        l.a(rootRelativeLayout, 854, 258, 0, 0, 0,
                k.c() ? -50 : 0);
        coverImageView = (ImageView) findViewById(R.id.view_series_video_item_cover_iv);
        l.a(coverImageView, 256, 144, 0, 0, 84, 0);

        playingIconView = (ImageView) findViewById(R.id.view_series_video_item_playing_icon_iv);
        l.a(playingIconView, 27, 24, 0, 12, 20, 0);

        titleView = (TextView) findViewById(R.id.view_series_video_item_title_tv);
        l.a(titleView, 363, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 20, 0);
        l.a(titleView, 34.0F);
        viewsTextView = (TextView) findViewById(R.id.view_series_video_item_views_tv);
        l.b(viewsTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 0);

        l.a(viewsTextView, 26.0F);
        focusImageView = (ImageView) findViewById(R.id.view_series_video_item_focus_iv);
        l.a(focusImageView, 776, 234);
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    public final void onDataChanged() {

        // With no data bound nothing changes. Below, the title width is 363 while playing and 410
        // otherwise; the difference of 47 equals the 27 and 20 passed for the icon in the
        // constructor.
        if (data != null) {
            // the playing icon takes room from the title
            l.a(titleView, data.isPlaying ? 363 : 410, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 20, 0);
            playingIconView.setVisibility(data.isPlaying ? VISIBLE : GONE);
            // The icon's background must be an AnimationDrawable or the cast below throws; the
            // animation is started only for the playing entry.
            if (data.isPlaying) {
                ((AnimationDrawable) playingIconView.getBackground()).start();
            }

            titleView.setText(data.title);
            // The play count is formatted into the play_count string resource, with allnum as its
            // argument.
            viewsTextView.setText(getContext().getResources().getString(R.string.play_count, data.allnum));

            // With an empty or null picture URL, the cover is not loaded and keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(data.pic))
                k.a(data.pic, coverImageView, R.drawable.normal_heng_argb);
        }
    }

    @Override
    protected final void onFocusEntered() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a(focusImageView, R.drawable.ic_series_video_item_focus);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a(focusImageView, -1);
    }

    @Override
    public final void onConfirm(boolean hasSelected) {
        if (listener != null)
            listener.onFocusChanged(hasSelected, index);
    }

    /**
     * Stores the position that onConfirm passes to the listener.
     */
    public final void onItemSelected(int index) {
        this.index = index;
    }

    public final void setListener(VideoItemListener listener) {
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
