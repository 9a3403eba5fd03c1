/*
 * Routes the reply to the main tab data request back to NewMainActivity through the weak
 * ActivityRef. A reply with data goes to onTabDataLoaded. A null reply, or one where hasData is
 * false, goes to onTabDataError with a "NoData" Throwable, and a failed request passes its
 * exception there. Nothing is called once the activity has been collected.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.MainTabData;

final class MainTabCallback extends HttpCallback<MainTabData>
{
	private ActivityRef holder;

	@Override public final void onSuccess(MainTabData o)
	{
		MainTabData data = o;
		NewMainActivity activity = this.holder.activityRef.get();
		if (activity != null) {
			if (data != null) {
				if (data.hasData()) {
					activity.onTabDataLoaded(data);
				} else {
					activity.onTabDataError(new Throwable("requestMainTabData --> NoData"));
				}
			} else {
				activity.onTabDataError(new Throwable("requestMainTabData --> NoData"));
			}
		}
	}

	@Override public final void onFailure(Exception e)
	{
		NewMainActivity activity = this.holder.activityRef.get();
		if (activity != null) {
			activity.onTabDataError(e);
		}
	}

	MainTabCallback(ActivityRef activityRef)
	{
		this.holder = activityRef;
	}

	@Override public final void onResponse(String t)
	{
	}
}
