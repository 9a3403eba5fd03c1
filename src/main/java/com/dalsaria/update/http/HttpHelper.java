/*
 * Starts every request on its own new thread. requestAsync runs a PostRequest with no callback,
 * and getAsync runs a GetRequest whose callbacks fire on that background thread.
 */
package com.dalsaria.update.http;

import com.dalsaria.update.parser.UpdateInfoParser;

import java.util.Map;

public class HttpHelper {

    public static void requestAsync(String url, Map<String, Object> o) {
        new Thread(new PostRequest(o, url)).start();
    }

    public static void getAsync(String url, Map<String, String> o, Callback callback, UpdateInfoParser parser) {
        new Thread(new GetRequest(o, url, callback, parser)).start();
    }
}
