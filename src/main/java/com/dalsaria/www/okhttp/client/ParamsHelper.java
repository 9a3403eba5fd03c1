/*
 * Prepares POST requests for HttpManager: it appends the md5 parameter's value to the URL query
 * and calls doPost as attempt 1.
 */
package com.dalsaria.www.okhttp.client;

import java.net.URLEncoder;
import java.util.Map;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.ResponseParser;

import okhttp3.FormBody;

public final class ParamsHelper {
    final HttpManager manager;

    public ParamsHelper(HttpManager manager) {
        this.manager = manager;

    }

    public final <T> void appendParams(String url, Map<String, String> params, HttpCallback callback, ResponseParser<T> parser, Object tag) {
        FormBody.Builder builder = new FormBody.Builder();
        String api = url;
        // params must not be null, since it is read here before doPost's null check.
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
            if (key.equals("md5")) {
                String value = params.get(key);
                boolean add = api.contains("?");
                api += (add ? "&" : "?");
                // Only the URL-encoded value is appended, with no name: "/a" and md5 "x y" give
                // "/a?x+y". The md5 pair stays in params, so doPost also sends it in the form.
                api = api + URLEncoder.encode(value);
            }
        }
        manager.doPost(callback, api, params, tag, parser, 1);
    }
}
