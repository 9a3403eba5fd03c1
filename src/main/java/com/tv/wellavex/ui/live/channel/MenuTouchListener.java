/*
 * Handles touches on the menu button: on ACTION_DOWN it passes menuRoot and classify_bt_focus to
 * k.a, then opens the area dialog.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;

final class MenuTouchListener implements View.OnTouchListener {
    private TvChannelsActivity activity;

    MenuTouchListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            k.a(activity.menuRoot, R.drawable.classify_bt_focus);
            activity.showAreaDialog();
        }
        // Returning true consumes every touch event, so the view's own touch handling never runs
        // and MenuClickListener does not fire for touches.
        return true;
    }
}
