/*
 * Copies the request's parameters into a new map of extras only when isencrypt is "1". Each value
 * is passed through ApiClient.decodeUrl, and then its spaces are stripped.
 */
package com.tv.wellavex.net.interceptors;

import com.wellavex.provider.dal.net.http.request.Request;
import com.wellavex.provider.dal.net.http.listener.ResponseCallback;
import com.tv.wellavex.api.ApiClient;

import java.util.Map;
import java.util.TreeMap;

/**
 * Describe: isencrypt 为 1 时逐个转换参数值并去掉空格，结果设置为请求的 extras
 */
public final class SignInterceptor implements ResponseCallback {

    @Override
    public final void onResponse(Request request) {
        TreeMap<String, String> originalParams = request.getParameters();
        // TreeMap keeps keys in sorted order, and the isencrypt entry itself is copied too.
        TreeMap<String, String> params = new TreeMap<>();

        if (originalParams != null) {
            String encrypt = originalParams.get("isencrypt");
            if (encrypt != null && encrypt.equals("1")) {
                for (Map.Entry<String, String> entry : originalParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    value = ApiClient.decodeUrl(value).replaceAll(" ", "");
                    params.put(key, value);
                }
            }
        }

        // Extras are set on every call. When the parameters are null or isencrypt is anything but
        // "1", the map is empty rather than null.
        request.setExtras(params);
    }
}
