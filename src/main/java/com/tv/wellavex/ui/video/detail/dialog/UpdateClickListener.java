/*
 * Click handler for the VersionErrorDialog button: it calls the dialog's callback when one is set
 * and then dismisses the dialog.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.view.View;

final class UpdateClickListener implements View.OnClickListener {
    private VersionErrorDialog dialog;

    UpdateClickListener(VersionErrorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!false) {
            // A null callback just closes the dialog; otherwise onConfirm runs before dismiss.
            if (dialog.callback != null) {
                dialog.callback.onConfirm();
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
