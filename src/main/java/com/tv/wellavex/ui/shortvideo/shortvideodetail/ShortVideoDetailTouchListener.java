/*
 * Touch listener that toggles the player's controls on each finger lift, using the activity's
 * pendingFlag as the shared toggle state.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

final class ShortVideoDetailTouchListener implements android.view.View.OnTouchListener {

    private ShortVideoDetailActivity activity;

    ShortVideoDetailTouchListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_UP:
                // If pendingFlag is true the controls are hidden, and if false they are shown; the
                // flag then flips, so successive lifts alternate between the two.
                activity.playerView.setControlsVisibility(activity.pendingFlag ? android.view.View.GONE : android.view.View.VISIBLE);
                activity.pendingFlag = !activity.pendingFlag;
                // The lift is consumed here and not passed on to other handling.
                return true;
            default:
                return false;
        }
    }
}
