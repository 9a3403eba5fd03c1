/*
 * Handles D-pad keys on the buy-ticket button, on key-down only: down, left and right are consumed
 * so focus cannot leave that way, and center or Enter opens the ticket dialog.
 */
package com.tv.wellavex.ui.cinema;

import android.view.KeyEvent;
import android.view.View;

final class BuyButtonKeyListener implements View.OnKeyListener {
    private NearbyCinemaActivity activity;

    BuyButtonKeyListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                activity.showBuyTicketDialog();
                return true;
            // DPAD_UP is not listed, so it falls here with every other key and is left to default
            // handling, which lets focus move up.
            default:
                return false;
        }
    }
}
