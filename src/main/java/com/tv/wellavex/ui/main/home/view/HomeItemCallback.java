/*
 * Declares a single no-argument callback for triggering an item action.
 */
package com.tv.wellavex.ui.main.home.view;

public interface HomeItemCallback {

    void onAction();
}
