/*
 * Holds a selected tab position and, when run, moves the activity's pager to that page with smooth
 * scrolling.
 */
package com.tv.wellavex.ui.main;

final class TabScrollRunnable implements Runnable {

    private TabScrollListener owner;
    private int position;

    TabScrollRunnable(TabScrollListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        // switch page
        owner.activity.viewPager.setCurrentItem(position, true);
    }
}
