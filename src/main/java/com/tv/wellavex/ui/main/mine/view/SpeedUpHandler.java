/*
 * Handles SpeedUpAnimView messages: what 2 marks the view as animating and posts DelayedStartTask
 * 200 ms later to start stage 2; other messages are ignored.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.os.Handler;
import android.os.Message;

final class SpeedUpHandler extends Handler {

    final SpeedUpAnimView owner;

    SpeedUpHandler(SpeedUpAnimView speedUp) {
        owner = speedUp;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                owner.animating = true;
                postDelayed(new DelayedStartTask(this), 200);
                break;
        }
    }
}
