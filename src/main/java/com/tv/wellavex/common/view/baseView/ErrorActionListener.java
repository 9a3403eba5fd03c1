package com.tv.wellavex.common.view.baseView;

/**
 * Retry, plus the up, left and right keys forwarded by ErrorLayout. ErrorLayout swallows the down
 * key.
 */
public interface ErrorActionListener {
    void onRetry();

    void onLeft();

    void onUp();

    void onRight();
}
