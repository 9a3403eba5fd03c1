package com.dalsaria.update.http;

public interface Callback {
    /**
     * The parsed answer, or "ResponseCode:<code>" when the status is not 200.
     */
    void onResult(Object result);

    void onResponse(String response);

    void onError(String error);
}
