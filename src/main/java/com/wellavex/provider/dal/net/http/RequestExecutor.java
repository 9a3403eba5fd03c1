package com.wellavex.provider.dal.net.http;

import com.wellavex.provider.dal.net.gson.GsonProvider;
import com.wellavex.provider.dal.net.http.listener.ResponseCallback;
import com.wellavex.provider.dal.net.http.request.Request;
import com.wellavex.provider.dal.net.http.request.RequestInterceptorRegistry;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Runs a Request over OkHttp and parses the JSON answer into the response class. The request
 * interceptors run before each attempt; encoded extras, when present, are sent instead of the
 * plain parameters.
 */
public final class RequestExecutor {

    @SuppressWarnings("unchecked")
    public static <T extends BaseHttpResponse> Observable<T> execute(Request request, Class<T> cls) {
        return Observable.create(RequestOnSubscribe.create(request, cls))
                .retry(RetryPredicate.create(request))
                .map(ResponseExtractor.create(request));
    }

    @SuppressWarnings("unchecked")
    static void onSubscribe(Request request, Class cls, ObservableEmitter emitter) {
        for (ResponseCallback interceptor : RequestInterceptorRegistry.getInstance().getRequestInterceptors()) {
            interceptor.onResponse(request);
        }
        TreeMap<String, String> params = request.getExtras() != null && !request.getExtras().isEmpty()
                ? request.getExtras() : request.getParameters();
        okhttp3.Request.Builder builder = RequestBuilder.create();
        if (request.getHeaders() != null) {
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if ("Post".equals(request.getMethod())) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            builder.url(request.getUrl()).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            builder.url(url.build());
        }
        try (Response response = OkHttpClientFactory.getClient().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("ResponseCode --> " + response.code());
            }
            emitter.onNext(GsonProvider.getGson().fromJson(response.body().string(), cls));
            emitter.onComplete();
        } catch (IOException | RuntimeException e) {
            emitter.tryOnError(e);
        }
    }

    static Object extractResult(Request request, BaseHttpResponse response) {
        return response;
    }

    /**
     * A network failure is tried once more.
     */
    static boolean shouldRetry(Request request, Integer times, Throwable error) {
        return times < 2 && error instanceof IOException;
    }
}
