/*
 * Adds wrap-around to the cover pager for touch drags. It records the latest move position in the
 * activity's dragOffsetX. On release it jumps from the first page to the last, or from the last to
 * the first, when that offset passes a threshold.
 */
package com.tv.wellavex.ui.cinema;

import android.view.MotionEvent;
import android.view.View;

final class CoverTouchListener implements View.OnTouchListener {
    private NearbyCinemaActivity activity;

    CoverTouchListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Stores the negated x, so a move further right gives a smaller value; only the
                // last move before release counts.
                activity.dragOffsetX = 0.0f - event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Swiping past either end wraps around to the other end
                if (activity.coverPager.getCurrentItem() == 0 && activity.dragOffsetX < ((float) com.bumptech.glide.l.b(-300))) {
                    activity.coverPager.setCurrentItem(activity.coverPager.getChildCount() - 1);
                    return true;
                } else if (activity.coverPager.getCurrentItem() == activity.coverPager.getChildCount() - 1 && activity.dragOffsetX > ((float) com.bumptech.glide.l.b(100))) {
                    activity.coverPager.setCurrentItem(0);
                    return true;
                }

        }
        // Only a wrap jump consumes the release; every other event returns false, so the pager
        // handles its own paging.
        return false;
    }
}
