/*
 * Turns a capture of the activity window into a background for a view, in three AsyncTask steps.
 * First, onPreExecute on the UI thread grabs the decor view's drawing cache. Then doInBackground
 * passes that bitmap through k.b and then k.a. Last, onPostExecute sets the result on the view and
 * starts the shared fade-in. The fields carry state from one step to the next, and the activity
 * and view are held weakly so the running task does not keep them alive.
 */
package com.tv.wellavex.ui.main.exit;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;

import java.lang.ref.WeakReference;

final class BlurBackgroundTask extends AsyncTask
{
	private View decorView;
	private Bitmap drawingCache;
	private Bitmap blurBitmap;
	private WeakReference<Activity> activityRef;
	private WeakReference<View> viewRef;

	@Override protected final Object doInBackground(Object[] objects)
	{
		this.blurBitmap = k.b(this.drawingCache);
		return k.a(this.blurBitmap);
	}

	@Override protected final void onPreExecute()
	{
		super.onPreExecute();
		Activity activity = this.activityRef.get();
		if (activity != null) {
			try {
				this.decorView = activity.getWindow().getDecorView().getRootView();
				// The cache must be enabled and built before getDrawingCache is read.
				this.decorView.setDrawingCacheEnabled(true);
				this.decorView.buildDrawingCache();
				this.drawingCache = this.decorView.getDrawingCache();
			} catch (Exception e) {
				this.drawingCache = BitmapFactory.decodeResource(activity.getResources(), R.color.translucent_black_10);
				Log.e(ExitDialog.class.getSimpleName(), "createBlurBg", e);
			}
		} else {
			// With the activity gone, the bitmap is decoded from the application's resources
			// instead.
			Resources resources = TV_application.getInstance().getResources();
			int i = R.color.translucent_black_10;
			this.drawingCache = BitmapFactory.decodeResource(resources, i);
		}
	}

	protected final void onPostExecute(Object drawable1)
	{
		Drawable drawable = (Drawable) drawable1;
		View view = this.viewRef.get();
		// If the view has been collected or the result is null, the painting is skipped, but the
		// cleanup below still runs.
		if (view != null && drawable != null) {
			k.a(view, drawable);
			// the fade-in animation is created once and shared
			if (ExitDialog.fadeIn == null) {
				ExitDialog.fadeIn = new AlphaAnimation(0.2f, 1.0f);
				ExitDialog.fadeIn.setDuration(200);
			}
			view.startAnimation(ExitDialog.fadeIn);
		}
		// Releases the capture built in onPreExecute.
		this.decorView.destroyDrawingCache();
		k.a(new Bitmap[]{this.blurBitmap});
	}

	BlurBackgroundTask(Activity activity, View view)
	{
		this.activityRef = new WeakReference(activity);
		this.viewRef = new WeakReference(view);
	}
}
