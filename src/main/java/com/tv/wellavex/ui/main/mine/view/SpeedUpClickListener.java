/*
 * Starts the speedup on the held MineSpeedUpView each time the view this listener is bound to is
 * clicked.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.view.View;

final class SpeedUpClickListener implements View.OnClickListener {

    private MineSpeedUpView view;

    SpeedUpClickListener(MineSpeedUpView mineSpeedUp) {
        view = mineSpeedUp;
    }

    @Override
    public final void onClick(View clicked) {
        view.startSpeedUp();
    }
}
