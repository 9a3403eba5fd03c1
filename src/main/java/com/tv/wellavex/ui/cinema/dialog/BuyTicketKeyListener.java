/*
 * Closes the BuyTicketDialog when the center or enter key goes down and consumes that key; every
 * other key and all key-up events return false so default handling continues.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.view.KeyEvent;
import android.view.View;

final class BuyTicketKeyListener implements View.OnKeyListener {

    private BuyTicketDialog dialog;

    BuyTicketKeyListener(BuyTicketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                dialog.dismiss();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }

}
