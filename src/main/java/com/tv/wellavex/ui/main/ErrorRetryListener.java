package com.tv.wellavex.ui.main;

import com.tv.wellavex.common.view.baseView.ErrorActionListener;

/**
 * Retry on the main screen's error page reloads everything. The page fills the screen, so the
 * arrow keys have nowhere to go.
 */
final class ErrorRetryListener implements ErrorActionListener
{
	private NewMainActivity activity;

	ErrorRetryListener(NewMainActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onRetry()
	{
		activity.loadData();
	}

	@Override public final void onLeft()
	{
	}

	@Override public final void onUp()
	{
	}

	@Override public final void onRight()
	{
	}
}
