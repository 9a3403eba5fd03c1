/*
 * Drives the fallback countdown by re-posting a 666 message to itself once per second with arg1
 * one lower. It holds the activity weakly, so messages that arrive after the activity is collected
 * do nothing.
 */
package com.tv.wellavex.ui.splash;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SplashHandler extends Handler {
    private WeakReference<SplashActivity> activityRef;

    SplashHandler(SplashActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 666) {
            int arg1 = msg.arg1;
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.countdownText.setText(String.valueOf(arg1));
                // Starting from 3, the text shows 3 at once, 2 after one second and 1 after two
                // seconds. Each positive value schedules the next lower one.
                if (arg1 > 0) {
                    Message message = Message.obtain();
                    message.what = 666;
                    message.arg1 = arg1 - 1;
                    activity.handler.sendMessageDelayed(message, 1000);
                }
                // The splash ends when 1 is shown, about two seconds after the start, not when the
                // count reaches 0.
                if (arg1 == 1) {
                    activity.finishSplash();
                }
            }
        }
    }
}
