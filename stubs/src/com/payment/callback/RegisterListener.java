package com.payment.callback;

/** Stand-in for the billing SDK's registration callback. */
public interface RegisterListener {

    void onSuccess();

    void onError(String error);
}
