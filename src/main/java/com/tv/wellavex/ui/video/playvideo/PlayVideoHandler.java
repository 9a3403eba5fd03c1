/*
 * Starts playback of the activity's current playUrl when message 117 arrives, reaching the
 * activity only through a weak reference, and does nothing once it is gone. It applies the saved
 * resume position and episode title to the video view before stop and play, then reports the play
 * through ApiClient when the episode has both ids.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tv.wellavex.api.ApiClient;

import java.lang.ref.WeakReference;

/**
 * 自定义handler，防止内存泄漏
 */
final class PlayVideoHandler extends Handler {
    private WeakReference<VideoActivity> activityRef;

    PlayVideoHandler(VideoActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 117:
                // Drops any other queued 117 so several quick requests collapse into this one
                // restart.
                removeMessages(117);

                VideoActivity activity = activityRef.get();
                if ((activity != null) && (activity.videoView != null) && !TextUtils.isEmpty(activity.playUrl)) {
                    if ((activity.anthology != null) && (activity.anthology.playPos > 0)) {
                        activity.videoView.setStartPosition(activity.anthology.playPos);
                    }

                    if (activity.anthology != null) {
                        activity.videoView.setTitleText(activity.anthology.anthologyName);
                    }

                    activity.videoView.stop();
                    activity.videoView.play(activity.playUrl);

                    // Checked right after play(); when the view then reports status 12288,
                    // canPlayNext is cleared.
                    if (activity.videoView.b(12288)) {
                        activity.canPlayNext = false;
                    }

                    // 观看记录请求
                    if ((activity.anthology != null) && !TextUtils.isEmpty(activity.anthology.aid) && !TextUtils.isEmpty(activity.anthology.anthologyId)) {
                        ApiClient.reportPlay(activity, activity.anthology.aid, activity.anthology.anthologyId);
                    }
                }
                break;
        }
    }
}
