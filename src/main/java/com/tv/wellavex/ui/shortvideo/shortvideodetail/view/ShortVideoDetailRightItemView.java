/*
 * A focusable row bound to one ShortVideoListModel.ItemsBean, used in the right-hand list of the
 * short-video detail screen. The constructor inflates the item layout, sizes its children and
 * calls applyFocusType with a 1.1 scale. Focus changes then scale the row and toggle the focus
 * frame, and onDataChanged fills in the title, play count, playing marker and thumbnail from data.
 * Key callbacks from the base layout go to ShortVideoItemListener: up calls onItemSelected, left
 * calls onItemClick, and confirm reports the stored position, while right, down, menu and back do
 * nothing.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;

public final class ShortVideoDetailRightItemView extends LeanbackRelativeLayout<ItemsBean> {

    private RelativeLayout rootLayout;
    private ImageView playingIcon;
    private TextView titleText;
    private TextView playCountText;
    private ImageView picImage;
    private ImageView focusIcon;
    private ShortVideoItemListener listener;

    /**
     * The index that onConfirm reports. It stays 0 until onItemSelected(int) sets it, so every row
     * confirmed before that call reports position 0.
     */
    private int position = 0;

    @Override
    protected final void onFocusEntered() {
        // Uses the same 1.1f as onLoseFocus and applyFocusType. Keep all three equal so losing
        // focus restores the original size.
        FocusAnimator.scaleUp(this, 1.1f);

        focusIcon.setVisibility(VISIBLE);
        k.a((View) focusIcon, R.drawable.focus_short_item);
    }

    @Override
    protected final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);

        // INVISIBLE rather than GONE keeps the frame's space in the layout, so the row does not
        // reflow on focus changes.
        focusIcon.setVisibility(INVISIBLE);
    }

    @Override
    public final void onDataChanged() {
        if (data != null) {
            // A playing row gets the smaller title values (363 and 365 instead of 410 and 405),
            // leaving room for the playing icon that is shown next to it.
            l.a(titleText, data.isPlaying ? 363 : 410, -2, 0, 0, 20, 0);
            titleText.setMaxWidth(l.b(data.isPlaying ? 365 : 405));
            titleText.setText(data.title);
            playCountText.setText(getContext().getResources().getString(R.string.play_count, data.allnum));
            playingIcon.setVisibility(data.isPlaying ? VISIBLE : GONE);
            // The layout must give playingIcon an AnimationDrawable background, or this cast
            // throws ClassCastException.
            if (data.isPlaying) {
                ((AnimationDrawable) playingIcon.getBackground()).start();
            }

            // An empty pic skips the load and leaves whatever picImage already shows.
            if (!TextUtils.isEmpty(data.pic)) {
                k.a(data.pic, picImage, 0);
            }
        }
    }

    @Override
    public final void onConfirm(boolean isFocused) {
        if (listener != null) {
            listener.onItemFocusChanged(position, isFocused);
        }
    }

    @Override
    public final void onUp() {
        if (listener != null) {
            listener.onItemSelected();
        }
    }

    @Override
    public final void onLeft() {
        if (listener != null) {
            listener.onItemClick();
        }
    }

    @Override
    public final void onRight() {}

    @Override
    public final void onDown() {}

    @Override
    public final void onMenu() {}

    @Override
    public final void onBack() {}

    public final void onItemSelected(int position) {
        this.position = position;
    }

    public final void setListener(ShortVideoItemListener listener) {
        this.listener = listener;
    }

    public ShortVideoDetailRightItemView(Context context) {
        super(context);

        inflateChild(R.layout.adapter_short_video_detail_right_item_view);

        rootLayout = (RelativeLayout) findViewById(R.id.adapter_short_video_detail_right_item_rl_root);
        playingIcon = (ImageView) this.findViewById(R.id.adapter_short_video_detail_right_item_iv_playing_icon);
        titleText = (TextView) this.findViewById(R.id.adapter_short_video_detail_right_item_tv_short_title);
        playCountText = (TextView) this.findViewById(R.id.adapter_short_video_detail_right_item_tv_short_title_tv_play_number);
        focusIcon = (ImageView) this.findViewById(R.id.adapter_short_video_detail_right_item_iv_focus);
        picImage = (ImageView) this.findViewById(R.id.adapter_short_video_detail_right_item_iv_pic);

        // Starts with the 363 title value used for playing rows; onDataChanged replaces it on
        // every bind with data.
        l.a(titleText, 363, -2, 0, 0, 20, 0);
        l.a(playingIcon, 27, 24, 0, 10, 20, 0);
        l.a(titleText, 34f);
        l.a(playCountText, 26f);
        l.a(picImage, 256, 144, 0, 0, 45, 0);
        l.a(rootLayout, 776, 234);
        l.a(playCountText, -2, -2, 45, 0, 24, 0);

        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }
}
