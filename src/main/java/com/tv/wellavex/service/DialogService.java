package com.tv.wellavex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

/**
 * Full-screen overlay that is added on each start and removed in onDestroy().
 */
public class DialogService extends Service {
    private RelativeLayout rootLayout;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // windowManager is only set in onStartCommand(), so a service that never started skips
        // removeView().
        if (windowManager != null){
            windowManager.removeView(rootLayout);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = l.b(0);
        layoutParams.y = l.c(0);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Replaces the WRAP_CONTENT width and height set above.
        layoutParams.width = l.b(1920);
        layoutParams.height = l.c(1080);
        rootLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.dialog_temp, null);
        // Each start adds a newly inflated layout. Only the latest is kept in rootLayout, so only
        // that one is removed in onDestroy().
        windowManager.addView(rootLayout, layoutParams);
        return START_REDELIVER_INTENT;
    }
}
