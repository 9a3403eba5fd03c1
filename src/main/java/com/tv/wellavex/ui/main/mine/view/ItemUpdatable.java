/*
 * Lets an item be asked to retry through a single onRetry callback.
 */
package com.tv.wellavex.ui.main.mine.view;

public interface ItemUpdatable {
    void onRetry();
}
