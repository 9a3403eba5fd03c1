/*
 * Callbacks the pay dialog fires when the user backs out or confirms payment.
 */
package com.tv.wellavex.ui.pay.dialog;

public interface PayVideoListener {
    void onCancel();

    void onPayClick();
}
