/*
 * Single-method callback that receives a Request object through onResponse.
 */
package com.wellavex.provider.dal.net.http.listener;

import com.wellavex.provider.dal.net.http.request.Request;

public interface ResponseCallback {
    void onResponse(Request request);
}
