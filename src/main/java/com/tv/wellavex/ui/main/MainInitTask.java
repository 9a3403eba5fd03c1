/*
 * Runnable that sends the exit movie request and the WXLoginResource request, giving each callback
 * the activity's shared ActivityRef from presenter5, and then calls k.a with the activity.
 */
package com.tv.wellavex.ui.main;

import com.bumptech.glide.k;
import com.tv.wellavex.api.ApiRequests;

final class MainInitTask implements Runnable
{
	private NewMainActivity activity;

	MainInitTask(NewMainActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void run()
	{
		ApiRequests.getExitMovies("requestAppExitData", new ExitDataCallback(activity.presenter5));
		ApiRequests.getWeixinLoginData("WXLoginResource", new WXResourceCallback(activity.presenter5));
		k.a(activity, false, activity);
	}
}
