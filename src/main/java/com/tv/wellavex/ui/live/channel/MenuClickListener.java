/*
 * Click handler for the menu button that asks TvChannelsActivity to open its area dialog, which
 * appears only once channel data has been stored.
 */
package com.tv.wellavex.ui.live.channel;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
    private TvChannelsActivity activity;

    MenuClickListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showAreaDialog();
    }
}
