package com.tv.wellavex.common.view.baseView;

/**
 * Key callbacks for DelegatingLayout. The boolean each returns becomes the result of
 * DelegatingLayout's dispatchKeyEvent.
 */
public interface KeyHandler {

    boolean onConfirm();

    boolean onUp();

    boolean onLeft();

    boolean onRight();

    boolean onBack();
}
