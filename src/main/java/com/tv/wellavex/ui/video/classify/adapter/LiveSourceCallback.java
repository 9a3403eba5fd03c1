/*
 * Callback notified when the add-live-source item view reports a selection.
 */
package com.tv.wellavex.ui.video.classify.adapter;

public interface LiveSourceCallback {
    void onLiveSourceAdded();
}
