/*
 * Restyles cover pages when the pager selects a new one, and refreshes the movie detail on every
 * selection. The previous page, found through activity.currentPage, gets its mask back and loses
 * its title, score, focus frame and play icon. The new page gets the opposite, plus the
 * highlighted title colours. The buy button is updated and currentPage is moved only after both
 * pages are styled, because the old index is needed to find the previous page.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;

final class CoverPageChangeListener implements ViewPager.OnPageChangeListener {
    private NearbyCinemaActivity activity;

    CoverPageChangeListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Re-selecting the current page skips the restyling but still refreshes the detail below.
        if (position != activity.currentPage) {
            // currentPage is -1 before any selection, and getChildAt then returns null, so only
            // the new page is styled.
            View lastView = activity.coverPager.getChildAt(activity.currentPage);
            if (lastView != null) {
                View lastVideoTitle = lastView.findViewById(R.id.tv_video_title);
                if (lastVideoTitle instanceof TextView) {
                    TextView videoTitle = (TextView) lastVideoTitle;
                    if (videoTitle != null) {
                        videoTitle.setVisibility(View.INVISIBLE);
                    }
                }
                lastView.findViewById(R.id.img_focus).setVisibility(View.INVISIBLE);
                lastView.findViewById(R.id.img_mask).setVisibility(View.VISIBLE);
                lastView.findViewById(R.id.rl_score).setVisibility(View.INVISIBLE);
                lastView.findViewById(R.id.img_play).setVisibility(View.INVISIBLE);
                ((MarqueeTextView) lastView.findViewById(R.id.tv_video_title)).getChildFocusListener().onChildFocusChange(false);
            }

            View focusView = activity.coverPager.getChildAt(position);
            if (focusView != null) {
                focusView.findViewById(R.id.img_play).setVisibility(View.VISIBLE);
                ((MarqueeTextView) focusView.findViewById(R.id.tv_video_title)).getChildFocusListener().onChildFocusChange(true);
                focusView.findViewById(R.id.img_mask).setVisibility(View.INVISIBLE);
                focusView.findViewById(R.id.rl_score).setVisibility(View.VISIBLE);
                View focusVideoTitle = focusView.findViewById(R.id.tv_video_title);
                if (focusVideoTitle instanceof TextView) {
                    TextView videoTitle = (TextView) focusVideoTitle;
                    if (videoTitle != null) {
                        videoTitle.setVisibility(View.VISIBLE);
                        videoTitle.setBackgroundColor(Color.parseColor("#f0c41c"));
                        videoTitle.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
            // Runs before currentPage changes, but takes the new position directly.
            activity.updateBuyTicketButton(position);
            activity.currentPage = position;
        }

        // Reads activity.movies at the same position, so the list must match the pages of the
        // adapter in use.
        activity.showMovieDetail(activity.movies.get(position));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
