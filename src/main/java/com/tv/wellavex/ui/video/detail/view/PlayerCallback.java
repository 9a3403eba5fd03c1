/*
 * Callback through which a player reports its title and signals a change in its state.
 */
package com.tv.wellavex.ui.video.detail.view;

public interface PlayerCallback {
    void onPlayerTitle(String title);
    void onStateChanged();
}
