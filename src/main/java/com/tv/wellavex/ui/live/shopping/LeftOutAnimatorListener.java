/*
 * Tracks the panel sliding out. At the start it drops the pending inactivity check (message 3). At
 * the end it marks the menu as hidden and records user interaction.
 */
package com.tv.wellavex.ui.live.shopping;

final class LeftOutAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    private ShoppingActivity activity;

    LeftOutAnimatorListener(ShoppingActivity shoppingActivity) {
        activity = shoppingActivity;
    }

    @Override
    public final void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        activity.handler.removeMessages(3);
    }

    @Override
    public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        activity.isListView1 = false;
        activity.setUserInteracted();
    }
}
