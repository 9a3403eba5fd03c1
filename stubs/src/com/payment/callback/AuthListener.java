package com.payment.callback;

/** Stand-in for the billing SDK's authorisation callback. */
public interface AuthListener {

    void onAuthResult(boolean isAuth);

    void onAuthError(String error);
}
