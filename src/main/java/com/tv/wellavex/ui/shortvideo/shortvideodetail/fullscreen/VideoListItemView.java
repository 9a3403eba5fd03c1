/*
 * List row for the video panel that shows a title and, for the item currently playing, an animated
 * playing icon and a lasting marker. On focus it scales up, swaps the marker image, colours the
 * title and lets it scroll; losing focus reverses this, except that the playing item keeps its
 * marker. Confirms are reported with the position the adapter stored through onItemSelected, and
 * the direction, menu and back keys do nothing.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

public final class VideoListItemView extends LeanbackRelativeLayout<ShortVideoListModel.ItemsBean> {


    private MarqueeTextView title;


    private ImageView playingIcon;


    private ImageView focusIcon;


    private ItemSelectListener listener;


    /**
     * Set by the adapter on every bind, so a recycled view reports its current row.
     */
    private int position;


    public VideoListItemView(Context context) {

        super(context);

        inflateChild(R.layout.view_video_list_dialog_item);


        com.bumptech.glide.l.a(findViewById(R.id.view_video_list_dialog_item_root_rl), 448, 138);

        com.bumptech.glide.l.a(findViewById(R.id.view_video_list_dialog_item_content_ll), 360, -2);


        playingIcon = findViewById(R.id.view_video_list_dialog_item_playing_icon_iv);

        com.bumptech.glide.l.a(playingIcon, 27, 24);

        ((AnimationDrawable) playingIcon.getBackground()).start();


        title = findViewById(R.id.view_video_list_dialog_item_title_mtv);

        com.bumptech.glide.l.b(title, 0, -2, 10, 0);

        com.bumptech.glide.l.a(title, 30.0F);


        focusIcon = findViewById(R.id.view_video_list_dialog_item_focus_iv);


        applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0F, null, true);

    }


    @Override
    public final void onConfirm(boolean enter) {

        // No call is made before setListener; the adapter sets itself as the listener when it
        // creates the view.
        if (listener != null) {

            listener.onItemSelected(enter, position);

        }
    }


    @Override
    public final void onUp() {

    }


    @Override
    public final void onLeft() {

    }


    @Override
    public final void onDown() {

    }


    @Override
    public final void onRight() {

    }


    @Override
    public final void onMenu() {

    }


    @Override
    public final void onBack() {

    }


    @Override
    public final void onDataChanged() {

        if (data != null) {

            title.setText(data.title);

            // Playing items pass the normal marker drawable for focusIcon, and all other items
            // pass 0.
            com.bumptech.glide.k.a((View) focusIcon, data.isPlaying ? R.drawable.ic_video_list_dialog_item_normal : 0);

            playingIcon.setVisibility(data.isPlaying ? View.VISIBLE : View.GONE);

            // Scrolling starts off on every bind and is turned on only in onFocusEntered.
            title.setHorizontallyScrolling(false);

        }
    }


    @Override
    protected final void onFocusEntered() {

        FocusAnimator.scaleUp(this, 1.1F);

        com.bumptech.glide.k.a(focusIcon, R.drawable.ic_video_list_dialog_item_focus);


        com.bumptech.glide.k.a((View) focusIcon, R.drawable.ic_video_list_dialog_item_normal);


        title.setTextColor(com.bumptech.glide.k.d(R.color.series_title_select));

        title.setHorizontallyScrolling(true);

    }


    @Override
    protected final void onLoseFocus() {

        FocusAnimator.scaleDown(this, 1.1F);


        com.bumptech.glide.k.a(focusIcon, -1);


        // Only the playing item keeps its background marker after losing focus
        if (data == null || !data.isPlaying) {


            com.bumptech.glide.k.a((View) focusIcon, (Drawable) null);

        }


        // Restores the default colour that replaces series_title_select from onFocusEntered.
        title.setTextColor(com.bumptech.glide.k.d(R.color.series_title_default));

        title.setHorizontallyScrolling(false);

    }


    /**
     * Only records the position; the adapter calls it on each bind, not on a selection.
     */
    public final void onItemSelected(int position) {

        this.position = position;

    }


    public final void setListener(ItemSelectListener listener) {

        this.listener = listener;

    }
}
