/*
 * Passes a chosen type id from a menu item view to the owning SecondMenuChooseAdapter's listener,
 * and does nothing when none is set.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import com.tv.wellavex.ui.video.classify.dialog.view.OnMenuChosenListener;

final class SecondMenuChooseForwarder implements OnMenuChosenListener {
    private SecondMenuChooseAdapter adapter;

    SecondMenuChooseForwarder(SecondMenuChooseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMenuChosen(String typeId) {
        if (adapter.listener != null) adapter.listener.onSecondMenuChoose(typeId);
    }
}
