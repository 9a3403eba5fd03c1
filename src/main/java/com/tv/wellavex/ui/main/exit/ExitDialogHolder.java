/*
 * Carries the ExitDialog to CollectInfoCallback; ExitDialog.onCreate creates it with the dialog
 * itself.
 */
package com.tv.wellavex.ui.main.exit;

public final class ExitDialogHolder
{
	ExitDialog dialog;

	public ExitDialogHolder(ExitDialog dialog)
	{
		this.dialog = dialog;
	}
}
