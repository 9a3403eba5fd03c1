/*
 * Runs the activity's timed and deferred work on the main thread, chosen by message code. Code 2
 * hides the panel at once. Code 3 polls once per second until five seconds pass without a program
 * choice. Code 461 restarts the player with the activity's startPlayUrl and reports the play. The
 * activity is held weakly, so queued messages do not keep a finished activity alive.
 */
package com.tv.wellavex.ui.live.shopping;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.stat.EventTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class PlayHandler extends Handler {
    private WeakReference<ShoppingActivity> activityRef;

    PlayHandler(ShoppingActivity shoppingActivity) {
        activityRef = new WeakReference<>(shoppingActivity);
    }


    @Override
    public final void handleMessage(Message msg) {
        // Can be null once the activity is collected. No message is handled then.
        ShoppingActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case 2:
                // With sysTime cleared, hidePanel starts the slide with no delay.
                activity.sysTime = 0L;
                activity.hidePanel();
                break;
            case 3:
                // hide the panel once no selection happened for five seconds
                if (System.currentTimeMillis() - activity.delayTime > 5000L) {
                    // If the time has passed while the menu is already hidden, polling stops
                    // without a slide and without posting again.
                    if (activity.isListView1) {
                        activity.hidePanel();
                    }
                } else {
                    // Example: message 3 posted at 0 ms fires at 5000; after a choice at 3000 it
                    // rechecks at 6000, 7000, 8000 (not over 5000) and hides at 9000.
                    sendEmptyMessageDelayed(3, 1000L);
                }
                break;
            case 461:
                // Extra queued 461 messages are dropped. startPlayUrl is read only now, so they
                // would only replay the same URL.
                removeMessages(461);
                if (activity != null && activity.commonPlayer != null && !TextUtils.isEmpty(activity.startPlayUrl)) {
                    // The old stream is released before the new URL starts.
                    activity.commonPlayer.release();
                    activity.commonPlayer.play(activity.startPlayUrl);
                    // A positive seekPosition is used once and then reset, so later plays start
                    // from the beginning.
                    if (activity.seekPosition > 0) {
                        activity.commonPlayer.seekTo(activity.seekPosition);
                        activity.seekPosition = 0;
                    }
                    EventTracker.getInstance();
                    EventTracker.trackEvent("APP_gouwu");
                    // report the play count
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", "101");
                    map1.put("aid", "101");
                    new DeviceIdUtil();
                    map1.put("deviceid", DeviceIdUtil.getDeviceId(TV_application.getInstance()));
                    ApiClient.request("http://api.example/v2/count/dianbocount/", RequestMethod.POST, map1);
                }
                break;
            default:
                break;
        }
    }
}
