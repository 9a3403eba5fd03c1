/*
 * Timer job that closes the given pay dialog once its scheduled delay has passed.
 */
package com.tv.wellavex.ui.pay.dialog;

import java.util.TimerTask;

final class DismissTask extends TimerTask {

    private PayVideoDialog dialog;

    DismissTask(PayVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
