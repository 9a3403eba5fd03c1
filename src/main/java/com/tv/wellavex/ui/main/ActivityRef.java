/*
 * Holds NewMainActivity weakly, so pending request callbacks do not keep the activity from being
 * collected.
 */
package com.tv.wellavex.ui.main;

import java.lang.ref.WeakReference;

public final class ActivityRef
{
	WeakReference<NewMainActivity> activityRef;

	public ActivityRef(NewMainActivity activity)
	{
		this.activityRef = new WeakReference(activity);
	}
}
