/*
 * Called by ExitDialog after the leave button dismisses it; stay and BACK do not call it.
 */
package com.tv.wellavex.ui.main.exit;

public interface ExitListener
{
	void onExit();
}
