/*
 * Restyles the current cover page when the pager gains or loses focus. The title colours switch
 * between a highlighted pair and a plain pair, and the marquee title is told of the change. The
 * focus frame and play icon show only while the pager is focused. The page view is looked up by
 * using the pager's current item index as the child index.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;

final class CoverFocusListener implements View.OnFocusChangeListener {
    private NearbyCinemaActivity activity;

    CoverFocusListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int currentItem = activity.coverPager.getCurrentItem();
        View titleView = activity.coverPager.getChildAt(currentItem).findViewById(R.id.tv_video_title);
        if (titleView instanceof TextView) {
            TextView videoTitle = (TextView) titleView;
            if (videoTitle != null) {
                // Focused gives the highlighted pair; unfocused gives the plain pair that
                // MovieSelectListener also applies when it loads a cinema.
                videoTitle.setBackgroundColor(hasFocus ? Color.parseColor("#f0c41c") : Color.parseColor("#2d2e33"));
                videoTitle.setTextColor(hasFocus ? Color.parseColor("#333333") : Color.parseColor("#ffffff"));
            }
        }
        ((MarqueeTextView) activity.coverPager.getChildAt(currentItem).findViewById(R.id.tv_video_title)).getChildFocusListener().onChildFocusChange(hasFocus);
        activity.coverPager.getChildAt(currentItem).findViewById(R.id.img_focus).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        activity.coverPager.getChildAt(currentItem).findViewById(R.id.img_play).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
