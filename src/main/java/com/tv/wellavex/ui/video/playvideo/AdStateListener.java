/*
 * Keeps the activity's video in step with an ad. onDisplaying pauses videoView, and onFailed and
 * onFinished resume it, so playback continues whether the ad ends or never shows. The other four
 * events are ignored, and each handler does nothing when videoView is null.
 */
package com.tv.wellavex.ui.video.playvideo;

final class AdStateListener implements com.dalsaria.adsdklibrary.b_2 {
    private VideoActivity activity;
    AdStateListener(VideoActivity videoActivity) {activity = videoActivity;}

    @Override
    public final void onTriggered() {
    }

    @Override
    public final void onSkipped() {
    }

    @Override
    public final void onFailed(Throwable e) {
        if (activity.videoView != null) {
            activity.videoView.resume();
        }
    }

    @Override
    public final void onDisplaying() {
        if (activity.videoView != null) {
            activity.videoView.pause();
        }
    }

    @Override
    public final void onFinished() {
        if (activity.videoView != null) {
            activity.videoView.resume();
        }
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onTerminated() {
    }
}
