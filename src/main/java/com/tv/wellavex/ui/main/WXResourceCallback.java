/*
 * Copies the two values of the WXLoginResource reply into static AppConstants fields: getAppid
 * into wxAppId and getAppsecret into cachePath. It writes only while the activity is still alive
 * and the reply is not null. A failed request leaves the earlier values in place.
 */
package com.tv.wellavex.ui.main;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.bean.WXResourceData;

final class WXResourceCallback extends HttpCallback<WXResourceData>
{
	private ActivityRef holder;

	@Override public final void onSuccess(WXResourceData o)
	{
		WXResourceData wxResourceData = o;
		NewMainActivity activity = this.holder.activityRef.get();
		if (activity != null && wxResourceData != null) {
			AppConstants.wxAppId = wxResourceData.getAppid();
			AppConstants.cachePath = wxResourceData.getAppsecret();
		}
	}

	@Override public final void onFailure(Exception e)
	{
		NewMainActivity activity = this.holder.activityRef.get();
	}

	WXResourceCallback(ActivityRef activityRef)
	{
		this.holder = activityRef;
	}

	@Override public final void onResponse(String response)
	{
	}
}
