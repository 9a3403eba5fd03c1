/*
 * Passes the buy button and either its focused or its normal drawable to a helper call whenever
 * the button gains or loses focus.
 */
package com.tv.wellavex.ui.cinema;

import android.view.View;

import com.duanyouyings.jzp.R;

final class BuyButtonFocusListener implements View.OnFocusChangeListener {
    private NearbyCinemaActivity activity;

    BuyButtonFocusListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        com.bumptech.glide.k.a(activity.buyTicketButton, hasFocus ? R.drawable.yhgp_focus : R.drawable.yhgp_normal);
    }
}
