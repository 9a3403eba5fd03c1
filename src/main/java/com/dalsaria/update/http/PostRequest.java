package com.dalsaria.update.http;

import com.dalsaria.update.util.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends the params as a form POST; only the status is logged.
 */
final class PostRequest implements Runnable {
    private final Map<String, Object> params;
    private final String url;

    PostRequest(Map<String, Object> params, String url) {
        this.params = params;
        this.url = url;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            Logger.log(url + " ResponseCode:" + connection.getResponseCode());
        } catch (Exception e) {
            Logger.log(url + " " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
