/*
 * Performs the same capture and background steps as the actor dialog's blur task, but for
 * PlayerChooserDialog and that dialog's static fadeAnimation. onPreExecute takes the drawing cache
 * of the activity's root view on the UI thread. doInBackground runs k.b and k.a on that bitmap off
 * the UI thread. onPostExecute applies the resulting Drawable and fades it in from 0.2 to full
 * alpha over 200 ms. Only weak references to the activity and the view are held, so either can be
 * collected while the task runs.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;

import java.lang.ref.WeakReference;

/**
 * 播放器选择对话框的背景模糊任务
 */
final class DialogBlurTask extends AsyncTask {

    private WeakReference<Activity> activityRef;
    private WeakReference<View> viewRef;
    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;

    /**
     * 构造方法
     *
     * @param activity 依赖的activity
     * @param view     背景对应的view
     */
    DialogBlurTask(Activity activity, View view) {
        activityRef = new WeakReference<>(activity);
        viewRef = new WeakReference<>(view);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Activity act = activityRef.get();
        // If the activity is already collected, or if the capture fails in any way, a bitmap
        // decoded from a resource is used instead.
        if (act != null) {
            try {
                View rootView = act.getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                sourceBitmap = rootView.getDrawingCache(true);
            } catch (Exception e) {
                sourceBitmap = BitmapFactory.decodeResource(act.getResources(), R.color.translucent_black_10);
            }
        } else {
            Context context = TV_application.getInstance();
            sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.color.translucent_black_10);
        }
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Kept in a field so that onPostExecute can pass it to k.a after the drawable has been
        // applied.
        blurredBitmap = k.b(sourceBitmap);
        return k.a(blurredBitmap);
    }

    @Override
    protected final void onPostExecute(Object o) {
        Drawable background = (Drawable) o;
        View background_view = viewRef.get();
        if (background_view != null && background != null) {
            k.a(background_view, background);
            // Created once and reused by later tasks until PlayerChooserDialog clears it on
            // detach.
            if (PlayerChooserDialog.fadeAnimation == null) {
                PlayerChooserDialog.fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
                PlayerChooserDialog.fadeAnimation.setDuration(200);
            }
            background_view.startAnimation(PlayerChooserDialog.fadeAnimation);
        }
        // The root view is fetched again here rather than stored, so this step is skipped when the
        // activity has been collected. Any exception is ignored so that the bitmap step below
        // still runs.
        Activity act = activityRef.get();
        if (act != null) {
            try {
                act.getWindow().getDecorView().getRootView().destroyDrawingCache();
            } catch (Exception ignored) {
            }
        }
        k.a(new Bitmap[]{blurredBitmap});
    }

}
