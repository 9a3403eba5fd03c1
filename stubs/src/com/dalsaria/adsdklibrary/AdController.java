package com.dalsaria.adsdklibrary;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's AdController. No ad service is had here: a started ad is answered on
 * the main thread with onFailed, so the app takes its no-ad path. Nothing is ever shown.
 */
public class AdController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventListener listener;
    private boolean loading;

    private final Runnable noAd = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (listener != null) {
                listener.onFailed(new IllegalStateException("no ad"));
            }
        }
    };

    /** No ad ever goes into the container. */
    public void setContainer(ViewGroup container) {
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void start() {
        loading = true;
        handler.post(noAd);
    }

    public void show(boolean fullscreen) {
        start();
    }

    public void stop() {
        loading = false;
        handler.removeCallbacks(noAd);
    }

    public void close() {
        stop();
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowing() {
        return false;
    }
}
