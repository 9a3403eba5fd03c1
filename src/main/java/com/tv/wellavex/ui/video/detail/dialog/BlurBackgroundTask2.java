/*
 * Builds a background for StoryDialog from a capture of the activity window, with the heavy step
 * off the UI thread. onPreExecute takes the decor view's drawing cache as a bitmap. doInBackground
 * passes that bitmap through k.b and then k.a and returns the result. onPostExecute casts the
 * result to a Drawable, hands it with the dialog's blurView to k.a and fades the view in. The task
 * reads and writes the dialog's package-private blurView and fadeAnimation fields.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.exit.ExitDialog;

final class BlurBackgroundTask2 extends AsyncTask 
{
    private Bitmap screenshot;
    private Bitmap blurredBitmap;
    private StoryDialog dialog;
    private Activity activity;
    private View rootView;
    
    BlurBackgroundTask2(StoryDialog dialog, Activity activity)
    {
        this.dialog = dialog;
        this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Kept in a field so onPostExecute can pass it to k.a once the background step is done.
        blurredBitmap = k.b(screenshot);
        return k.a(blurredBitmap);
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        Drawable mBlurredBackground = (Drawable) result;
        // blurView is only assigned in StoryDialog.onCreate, so a task that finishes before the
        // dialog is created applies nothing.
        if(dialog.blurView != null && mBlurredBackground != null)
        {
            k.a(dialog.blurView, mBlurredBackground);
            View view = dialog.blurView;
            // The animation is created once and stored on the dialog, so later runs reuse it:
            // alpha 0.2 to 1.0 over 300 ms.
            if(dialog.fadeAnimation == null)
            {
                dialog.fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
                dialog.fadeAnimation.setDuration(300);
            }
            view.startAnimation(dialog.fadeAnimation);
        }
        // The cache is released only here, after doInBackground has finished reading the captured
        // bitmap.
        rootView.destroyDrawingCache();
        k.a(new Bitmap[] { blurredBitmap });
    }
    
    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        try
        {
            // This runs on the calling thread inside execute(), so the capture shows the window as
            // it is at the moment loadBlurBackground is called.
            rootView = activity.getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();
            screenshot = rootView.getDrawingCache();
        }catch(Exception e)
        {
            // This is the fallback source if capturing the window throws, and the failure is
            // logged under ExitDialog's class name.
            screenshot = BitmapFactory.decodeResource(activity.getResources(), R.color.translucent_black_10);
            Log.e(ExitDialog.class.getSimpleName(), "createBlurBg", e);
        }
    }
}
