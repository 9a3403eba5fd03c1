/*
 * Hands the exit movie list from the server to NewMainActivity.setExitMovies through the weak
 * ActivityRef. A null or empty list, an activity that has been collected, or a failed request
 * leaves the activity's list as it was.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.www.okhttp.callback.HttpCallback;

import java.util.ArrayList;

final class ExitDataCallback extends HttpCallback<ArrayList<com.tv.wellavex.bean.ExitMoviesBean>>
{
	private ActivityRef holder;

	@Override public final void onSuccess(ArrayList<com.tv.wellavex.bean.ExitMoviesBean> o)
	{
		ArrayList exitMovies = (ArrayList) o;
		NewMainActivity activity = this.holder.activityRef.get();
		if (activity != null && exitMovies != null && exitMovies.size() > 0) {
			activity.setExitMovies(exitMovies);
		}
	}

	@Override public final void onFailure(Exception e)
	{
		NewMainActivity activity = this.holder.activityRef.get();
	}

	ExitDataCallback(ActivityRef activityRef)
	{
		this.holder = activityRef;
	}

	@Override public final void onResponse(String t)
	{
	}
}
