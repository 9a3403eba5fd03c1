package com.tv.wellavex.service;

import android.view.KeyEvent;
import android.view.View;

final class CloseButtonKeyListener implements View.OnKeyListener {
    private BootRecommendedService service;

    CloseButtonKeyListener(BootRecommendedService service) {
        this.service = service;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Left is consumed so focus cannot leave the close button that way.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The no-remind button becomes focusable only when focus moves to it.
                    service.noRemindButton.setFocusable(true);
                    service.noRemindButton.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up makes the close button unfocusable again and shows the indicator for the
                    // current selection.
                    service.closeButton.setFocusable(false);
                    service.hideIndicators();
                    service.indicatorViews.get(service.selectedIndex).setVisibility(View.VISIBLE);
                    return true;
                // Back removes the overlay and stops the service, the same as on the grid.
                case KeyEvent.KEYCODE_BACK:
                    service.dismiss();
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}
