/*
 * Forwards a click on BackToHomeView's button to its listener's onBack.
 */
package com.tv.wellavex.ui.cinema.view;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private BackToHomeView owner;

    BackClickListener(BackToHomeView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read when the click arrives, so setListener can be called after
        // buildViews.
        owner.listener.onBack();
    }
}
