/*
 * OkHttp callback for one POST attempt. On HTTP 200 it reads the body, logs it, parses it and
 * posts SuccessCallbackRunnable to the main handler. A parse failure goes straight to deliverError
 * without a retry. A body read failure, a null response, any other status or a network failure
 * goes to retryPost with the replaced URL and the same params.
 */
package com.dalsaria.www.okhttp.client;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.ResponseParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class PostCallback implements Callback {
    private HttpCallback callback;
    private ResponseParser parser;
    private String url;
    private int retryCount;
    private String replacedUrl;
    private Object tag;
    private Map params;
    private HttpManager manager;

    PostCallback(HttpManager manager, HttpCallback callback, ResponseParser parser, String url, int retryCount, String replacedUrl, Object tag, Map params) {
        this.manager = manager;
        this.callback = callback;
        this.parser = parser;
        this.url = url;
        this.retryCount = retryCount;
        this.replacedUrl = replacedUrl;
        this.tag = tag;
        this.params = params;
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
                Log.i("http", "post response=" + result);
                Object ret = null;
                try {
                    ret = parser.parse(result);
                    manager.mainHandler.post(new SuccessCallbackRunnable(manager, callback, result, ret));
                } catch (Exception e) {
                    manager.deliverError(null, e, callback);
                }
            } catch (Exception e) {
                manager.retryPost(retryCount, callback, replacedUrl, tag, params, parser, call, e);
            }
        } else {
            Exception exception = new Exception(response == null ? "Response Null" : "ResponseCode --> " + response.code());
            if (response != null) {
                // Closing releases the connection before the retry starts.
                response.close();
            }
            manager.retryPost(retryCount, callback, replacedUrl, tag, params, parser, call, exception);
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        manager.retryPost(retryCount, callback, replacedUrl, tag, params, parser, call, e);
    }
}
