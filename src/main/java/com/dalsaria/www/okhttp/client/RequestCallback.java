/*
 * OkHttp callback for one GET attempt. On HTTP 200 it reads and parses the body and posts
 * SuccessCallbackRunnable to the main handler. A parse failure goes straight to deliverError
 * without a retry. A body read failure, a null response, any other status or a network failure
 * goes to retryGet with the replaced URL.
 */
package com.dalsaria.www.okhttp.client;

import java.io.IOException;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.ResponseParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class RequestCallback implements Callback {
    private HttpCallback callback;
    private ResponseParser parser;
    private String url;
    private int retryCount;
    private String replacedUrl;
    private Object tag;
    private HttpManager manager;

    RequestCallback(HttpManager manager, HttpCallback callback, ResponseParser parser, String url, int retryCount, String replacedUrl, Object tag) {
        this.manager = manager;
        this.callback = callback;
        this.parser = parser;
        this.url = url;
        this.retryCount = retryCount;
        this.replacedUrl = replacedUrl;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Only status 200 counts as success; 204 or 304 also take the retry path.
        if (response != null && response.code() == 200) {
            String result = null;
            try {
                // string() reads the whole body and closes it, so this path needs no explicit
                // close.
                result = response.body().string();
                Object ret = null;
                try {
                    ret = parser.parse(result);
                    manager.mainHandler.post(new SuccessCallbackRunnable(manager, callback, result, ret));
                } catch (Exception e) {
                    // The inner catch keeps parser errors from the outer catch, so an unparseable
                    // body is reported, not fetched again.
                    manager.deliverError(null, e, callback);
                }
            } catch (Exception e) {
                manager.retryGet(retryCount, callback, replacedUrl, tag, parser, call, e);
            }
        } else {
            Exception exception = new Exception(response == null ? "Response Null" : "ResponseCode --> " + response.code());
            if (response != null) {
                // Closing releases the connection before the retry starts.
                response.close();
            }
            manager.retryGet(retryCount, callback, replacedUrl, tag, parser, call, exception);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        manager.retryGet(retryCount, callback, replacedUrl, tag, parser, call, e);
    }
}
