/*
 * Lazily created singleton that owns one OkHttpClient and sends GET and POST requests through it.
 * request picks the path by method code: GET builds a query string and calls doGet, POST goes
 * through ParamsHelper to doPost. Each call is enqueued with RequestCallback or PostCallback,
 * which call back into retryGet or retryPost. A failed first attempt is retried once against the
 * host-replaced URL. Results and errors reach the main thread through mainHandler. The host
 * replacement pair is static state read when each request is built.
 */
package com.dalsaria.www.okhttp.client;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.dalsaria.www.okhttp.parser.ResponseParser;
import com.dalsaria.www.okhttp.ssl.SslContextFactory;
import com.dalsaria.www.okhttp.ssl.SystemTrustManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HttpManager {

    // host地址
    private static String hostToReplace;
    // 要替换成的地址
    private static String replacementHost;
    private OkHttpClient okHttpClient;
    /**
     * Package-private so the callback classes can post to the main looper.
     */
    Handler mainHandler;
    private GetHelper getHelper = new GetHelper(this);
    private ParamsHelper paramsHelper = new ParamsHelper(this);

    private static HttpManager instance;

    /**
     * 获取HttpManager实例
     *
     * @return HttpManager
     */
    private static HttpManager getInstance() {
        // The second check inside the lock keeps two threads that pass the first check from
        // creating two managers.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    private HttpManager() {
        SSLContext sSLContext = SslContextFactory.create();
        // Connect times out after 5 s and reads after 10 s; chains are checked by
        // SystemTrustManager and host names by LoggingHostnameVerifier.
        okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .hostnameVerifier(new LoggingHostnameVerifier())
                .sslSocketFactory(sSLContext.getSocketFactory(), new SystemTrustManager())
                .build();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static <T> void request(int method, String url, Map<String, String> params, HttpCallback<?> callback, ResponseParser<T> parser, Object tag) {
        // Code 8194 takes the GET path and 8193 the POST path; any other value sends nothing and
        // calls no callback.
        if (method == 8194) {
            GetHelper helper = getInstance().getHelper;
            String base = url + (url.contains("?") ? "&" : "?");
            StringBuilder builder = new StringBuilder().append(base);
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    // For the key md5 only the value is appended, with no name or '='; other pairs
                    // go in as key=value without URL encoding.
                    if (key.equals("md5")) {
                        builder.append(params.get(key)).append("&");
                        continue;
                    }
                    builder.append(key).append("=").append(params.get(key)).append("&");
                }
            }
            // Drops the trailing '&', or the lone '?' or '&' when there are no params. Example:
            // "/a" with {x=1} becomes "/a?x=1&", then "/a?x=1".
            String fullUrl = builder.deleteCharAt(builder.length() - 1).toString();
            // Every first attempt starts with retryCount 1.
            helper.manager.doGet(callback, fullUrl, tag, parser, 1);
        } else if (method == 8193) {
            getInstance().paramsHelper.appendParams(url, params, callback, parser, tag);
        }
    }

    /**
     * 取消一个tag的所有请求，如果多个请求共用此tag，则所有请求都会被取消
     *
     * @param tag 用作取消哪些请求的标记
     */
    public static void cancel(Object tag) {
        HttpManager manager = getInstance();
        if (tag != null) {
            // Queued and running calls are both checked, so a tagged request is cancelled whether
            // or not it has started; a null tag cancels nothing.
            synchronized (manager.okHttpClient.dispatcher().getClass()) {
                for (Call call : manager.okHttpClient.dispatcher().queuedCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
                for (Call call : manager.okHttpClient.dispatcher().runningCalls()) {
                    if (tag.equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        }
    }

    /**
     * 以get方式获取数据
     *
     * @param callback 数据回调接口
     * @param url      连接地址
     * @param tag      标记一个请求的tag,我们可以通过这个tag来取消一个请求
     */
    private <T> void doGet(HttpCallback callback, String url, Object tag, ResponseParser<T> parser, int retryCount) {
        // A null callback becomes EMPTY, so later callbacks need no null check.
        callback = callback == null ? HttpCallback.EMPTY : callback;
        // Spaces are removed from the URL before the request is built.
        String requestUrl = url.replace(" ", "");
        if (tag != null) {
            Log.i("http", "request_Tag ======>" + tag.toString());
        }
        Log.i("http", "request_get_url======>" + requestUrl);
        Request.Builder requestBuilder = new Request.Builder().url(requestUrl);

        if (tag != null) requestBuilder.tag(tag);
        Request request = requestBuilder.build();
        HttpCallback.onStart();
        // The replaced URL is not used for this attempt; it goes to the callback so a retry hits
        // the replacement host. Replacement applies only when replacementHost is non-empty.
        String replacedUrl = url;
        if (!TextUtils.isEmpty(replacementHost)) {
            replacedUrl = url.replace(hostToReplace, replacementHost);
        }
        okHttpClient.newCall(request).enqueue(new RequestCallback(this, callback, parser, url, retryCount, replacedUrl, tag));
    }

    /**
     * 以post方式向服务器传递数据
     *
     * @param callback 数据回调接口
     * @param url      连接地址
     * @param params   参数列表
     * @param tag      请求标记
     */
    <T> void doPost(HttpCallback callback, String url, Map<String, String> params, Object tag, ResponseParser<T> parser, int retryCount) {
        // An empty URL returns at once, and no callback is called.
        if (TextUtils.isEmpty(url)) return;
        callback = callback == null ? HttpCallback.EMPTY : callback;
        if (params == null) {
            params = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Spaces are stripped from each value before it is added to the form.
            builder.add(key, params.get(key).replace(" ", ""));
        }
        if (tag != null) {
            Log.i("http", "request_Tag ======>" + tag.toString());
        }
        Log.i("http", "request_post_url======>" + url);
        RequestBody requestBody = builder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url)
                .post(requestBody);
        if (tag != null) requestBuilder.tag(tag);
        Request request = requestBuilder.build();
        HttpCallback.onStart();
        String replacedUrl = url;
        if (!TextUtils.isEmpty(replacementHost)) {
            replacedUrl = url.replace(hostToReplace, replacementHost);
        }
        // params travels with the callback so a retry posts the same form.
        okHttpClient.newCall(request).enqueue(new PostCallback(this, callback, parser, url, retryCount, replacedUrl, tag, params));
    }

    public final <T> void retryPost(int retryCount, HttpCallback callback, String url, Object tag, Map<String, String> params, ResponseParser<T> parser, Call call, Exception e) {
        // Only attempt 1 is retried, as attempt 2; when attempt 2 fails, 2 + 1 is 3 and the error
        // goes to the callback.
        if (retryCount + 1 == 2) {
            doPost(callback, url, params, tag, parser, retryCount + 1);
        } else {
            deliverError(call, e, callback);
        }
    }

    public final <T> void retryGet(int retryCount, HttpCallback callback, String url, Object tag, ResponseParser<T> parser, Call call, Exception e) {
        if (retryCount + 1 == 2) {
            doGet(callback, url, tag, parser, retryCount + 1);
        } else {
            deliverError(call, e, callback);
        }
    }

    /**
     * 请求失败后，回到主线程回调
     */
    final void deliverError(Call call, Exception exception, HttpCallback callback) {
        // Posting to the main looper makes onFailure run on the UI thread, though OkHttp reports
        // on its own threads.
        mainHandler.post(new ErrorCallbackRunnable(this, callback, call, exception));
    }

    /**
     * 设置请求url中host的替换
     *
     * @param host         被替换的host
     * @param replacedHost 替换成的地址
     */
    public static void setUrlReplacement(String host, String replacedHost) {
        // Both values are static and apply to every request built afterwards; calls already
        // enqueued keep the URLs they were given.
        hostToReplace = host;
        replacementHost = replacedHost;
    }
}
