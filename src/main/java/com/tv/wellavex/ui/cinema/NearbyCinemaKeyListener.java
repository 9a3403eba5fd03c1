/*
 * Handles remote-control key presses on the nearby-cinema cover pager, reading and driving state
 * held by NearbyCinemaActivity. Left on the first page and right on the last page wrap around and
 * consume the key. Other left and right presses reveal the img_focus and img_play overlays on the
 * neighbouring child. Up returns focus to the remembered cover and down moves it to the buy-ticket
 * button. Center or enter opens the trailer detail for the current movie once prevue data has
 * loaded, and only key-down events are acted on.
 */
package com.tv.wellavex.ui.cinema;

import android.view.KeyEvent;
import android.view.View;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.stat.EventTracker;

final class NearbyCinemaKeyListener implements View.OnKeyListener {

    private NearbyCinemaActivity activity;

    NearbyCinemaKeyListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up events skip every branch and reach the final return false untouched.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 第一页按左键，焦点跳转至最后一页
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    && activity.coverPager.getCurrentItem() == 0) {
                // Wrapping to the last child also shows its focus overlay, and returning true
                // stops the pager from handling the left key itself.
                activity.coverPager.setCurrentItem(activity.coverPager.getChildCount() - 1);
                activity.coverPager.getChildAt(activity.coverPager.getChildCount() - 1).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                return true;
            }
            // 焦点跳转至第一页
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.coverPager.getCurrentItem() == activity.coverPager.getChildCount() - 1) {
                activity.coverPager.setCurrentItem(0);
                activity.coverPager.getChildAt(0).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                activity.coverViews.get(activity.focusedCoverIndex).requestFocus();
            }
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                // Example: on child 2 of 5, left gives 1 and right gives 3, and the clamps keep
                // the index inside 0 to childCount-1.
                int changeIndex = 0;
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    changeIndex = activity.coverPager.getCurrentItem() - 1;
                    if (changeIndex == -1) changeIndex = 0;
                } else {
                    changeIndex = activity.coverPager.getCurrentItem() + 1;
                    if (changeIndex == activity.coverPager.getChildCount())
                        changeIndex = activity.coverPager.getChildCount() - 1;
                }
                activity.coverPager.getChildAt(changeIndex).findViewById(R.id.img_focus).setVisibility(View.VISIBLE);
                activity.coverPager.getChildAt(changeIndex).findViewById(R.id.img_play).setVisibility(View.VISIBLE);
            }
            // 播放预告
            if (activity.prevuesData != null && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                // The movie name's position in movieNames picks the matching entry of pageIds, so
                // the two lists must stay in the same order.
                if (activity.movieNames.contains(activity.movies.get(activity.currentPage).getMovie_name())) {
                    EventTracker.getInstance().trackEvent("click_localmovie_yugao");
                    DetailActivity.startWithPayType(activity, activity.pageIds.get(activity.movieNames.indexOf(activity.movies.get(activity.currentPage).getMovie_name())), "not_vip");
                }
            }
            // 焦点跳转至购票按钮
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                activity.buyTicketButton.setFocusable(true);
                activity.buyTicketButton.requestFocus();
            }
        }
        // Returning false lets default handling still act on every key except the two wrap cases.
        return false;
    }

}
