package com.tv.wellavex.common.view.listener;

/**
 * Navigation callbacks invoked by KeyNavigationView's key and touch handling. byTouch is true for
 * a touch release and false for enter or center.
 */
public interface ViewEventListener {
    void onUp();

    void onDown();

    void onLeft();

    void onRight();

    void onMenu();

    void onBack();

    void onConfirm(boolean byTouch);
}
