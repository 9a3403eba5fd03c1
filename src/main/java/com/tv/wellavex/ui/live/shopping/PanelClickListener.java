/*
 * Clicking the video view slides the left panel back in; LeftInAnimatorListener then restores the
 * committed menu position.
 */
package com.tv.wellavex.ui.live.shopping;

import android.view.View;

final class PanelClickListener implements View.OnClickListener {
    private ShoppingActivity activity;

    PanelClickListener(ShoppingActivity shoppingActivity) {
        activity = shoppingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.leftInTranslateAnimator.start();
    }
}
