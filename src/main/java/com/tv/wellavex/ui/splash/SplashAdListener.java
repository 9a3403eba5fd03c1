/*
 * Routes ad SDK events back to the splash screen. A failure falls back to the countdown, and
 * finish, close, terminate and skip events open the main screen. A trigger event only finishes the
 * splash, without starting NewMainActivity.
 */
package com.tv.wellavex.ui.splash;

import com.dalsaria.adsdklibrary.AdEventListener;

final class SplashAdListener implements AdEventListener {
    private SplashActivity activity;

    SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisplaying() {
    }

    @Override
    public final void onFailed(Throwable e) {
        activity.showFallbackSplash();
    }

    @Override
    public final void onFinished() {
        activity.finishSplash();
    }

    @Override
    public final void onClosed() {
        activity.finishSplash();
    }

    @Override
    public final void onTerminated() {
        activity.finishSplash();
    }

    @Override
    public final void onSkipped() {
        activity.finishSplash();
    }

    @Override
    public final void onTriggered() {
        // Only finishes this activity; unlike the other ending events, it does not start the main
        // screen.
        activity.finish();
    }
}
