/*
 * Runnable that calls notifyDataSetChanged on the tab grid's adapter, and does nothing while the
 * grid or its adapter is still null.
 */
package com.tv.wellavex.ui.main;

final class MainAdapterRefresher implements Runnable
{
	private NewMainActivity activity;

	@Override public final void run()
	{
		if (activity.tabGrid != null && activity.tabGrid.getAdapter() != null) {
			activity.tabGrid.getAdapter().notifyDataSetChanged();
		}
	}

	MainAdapterRefresher(NewMainActivity activity)
	{
		this.activity = activity;
	}
}
