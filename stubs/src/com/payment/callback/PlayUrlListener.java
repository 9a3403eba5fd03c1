package com.payment.callback;

/** Stand-in for the billing SDK's play url callback (its one method delivers the url). */
public interface PlayUrlListener {

    void onError(String url);
}
