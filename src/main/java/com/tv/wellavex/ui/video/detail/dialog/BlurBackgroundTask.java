/*
 * An AsyncTask that captures the activity's window as a bitmap on the UI thread and passes it
 * through k.b and k.a on a worker thread. It then sets the resulting Drawable on the dialog's
 * background view with a fade-in. Only weak references to the activity and the view are held, so
 * either can be collected while the task runs, and each step checks for that. The fade animation
 * lives in ActorMovieDialog's static field and is created here when it is missing.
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

import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.bumptech.glide.k;

import java.lang.ref.WeakReference;

final class BlurBackgroundTask extends AsyncTask {

    private WeakReference<Activity> activityRef;
    private WeakReference<View> viewRef;
    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;
    /**
     * Kept so onPostExecute can destroy the same drawing cache that onPreExecute enabled. It stays
     * null when the activity was already gone.
     */
    private View rootView;

    BlurBackgroundTask(Activity act, View view) {
        activityRef = new WeakReference<>(act);
        viewRef = new WeakReference<>(view);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        Activity act = activityRef.get();
        // If the activity has been collected or the capture throws, a bitmap decoded from a
        // resource is used instead. The application context supplies the resources when no
        // activity remains.
        if (act != null) {
            try {
                rootView = act.getWindow().getDecorView().getRootView();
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
        // Runs off the UI thread, so it works only on the bitmap captured earlier and does not
        // touch views.
        blurredBitmap = k.b(sourceBitmap);
        return k.a(blurredBitmap);
    }

    @Override
    protected final void onPostExecute(Object o) {
        Drawable background = (Drawable) o;
        View background_view = viewRef.get();
        // If the view was collected or the result is null, nothing is set or animated, but the
        // cache and bitmap steps below still run.
        if (background_view != null && background != null) {
            k.a(background_view, background);
            if (ActorMovieDialog.fadeAnimation == null) {
                ActorMovieDialog.fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
                ActorMovieDialog.fadeAnimation.setDuration(200);
            }
            background_view.startAnimation(ActorMovieDialog.fadeAnimation);
        }
        if (rootView != null) {
            rootView.destroyDrawingCache();
        }
        k.a(new Bitmap[]{blurredBitmap});
    }

}
