/*
 * Backstop countdown for the splash screen: it runs for 10 seconds, logs each one-second tick, and
 * then calls finishSplash.
 */
package com.tv.wellavex.ui.splash;

import android.os.CountDownTimer;

import com.dalsaria.xlog.XLog;

final class SplashCountDownTimer extends CountDownTimer {
    private SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        XLog.d("SafeTimer", "tick:" + millisUntilFinished / 1000);
    }

    @Override
    public final void onFinish() {
        // Reached only if the timer was not cancelled, which finishSplash and onDestroy both do.
        activity.finishSplash();
    }
}
