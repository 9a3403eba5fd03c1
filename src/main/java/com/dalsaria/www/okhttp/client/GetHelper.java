/*
 * Holds the HttpManager that request sends GET calls through.
 */
package com.dalsaria.www.okhttp.client;

public final class GetHelper{
    final HttpManager manager;

    public GetHelper(HttpManager manager) {
        this.manager = manager;
    }
}
