/*
 * Runs one HTTP GET on the calling thread. It appends params to url as a URL-encoded query and, on
 * status 200, reads the body as text. The callback then gets the parser output through onResult,
 * followed by the raw body through onResponse. Any other status gives onResult the code text and
 * onResponse an empty string. Any exception, including one from the parser, goes to onError
 * instead.
 */
package com.dalsaria.update.http;

import com.dalsaria.update.parser.UpdateInfoParser;
import com.dalsaria.update.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

final class GetRequest implements Runnable {
    /**
     * A raw map whose keys and values are cast to String, so a non-String entry throws
     * ClassCastException, which is reported through onError.
     */
    final Map params;
    final String url;
    final Callback callback;
    final UpdateInfoParser parser;

    GetRequest(Map params, String url, Callback callback, UpdateInfoParser parser) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public final void run() {
        BufferedReader bufferedReader = null;
        try {
            // For example, {a:"x y", b:"1"} becomes "?a=x%20y&b=1". Only values have "+" replaced,
            // so a space in a key stays "+". An empty map leaves a bare "?".
            String result = "?";
            String sym = "";
            for (Object object : params.entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                result = result + sym + URLEncoder.encode((String) entry.getKey(), "UTF-8") + "="
                        + URLEncoder.encode((String) entry.getValue(), "UTF-8").replace("+", "%20");
                sym = "&";
            }
            String requestUrl = url + result;
            Logger.log(requestUrl);
            URL realUrl = new URL(requestUrl);
            HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
            // 设置请求属性
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection
                    .setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            // 建立实际的连接
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.connect();
            // Only exactly 200 counts as success; every other code, including other 2xx codes,
            // takes this path.
            if (connection.getResponseCode() != 200) {
                if (callback != null) {
                    callback.onResult(
                            "ResponseCode:" + connection.getResponseCode());
                }
                // the raw response is still reported, empty
                if (callback != null) {
                    callback.onResponse("");
                }
                return;
            }
            bufferedReader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            String line;
            String res = "";
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line endings, so "a\nb" is collected as "ab".
                res += line;
            }
            //返回信息在这
            if (callback != null) {
                // If the parser is null or throws, onResponse is skipped and onError is called
                // instead.
                callback.onResult(this.parser.parse(res));
            }
            if (callback != null) {
                callback.onResponse(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e.toString());
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
