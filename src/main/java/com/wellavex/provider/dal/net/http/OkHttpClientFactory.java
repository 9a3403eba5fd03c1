/*
 * Holds one shared OkHttpClient, built once at class initialization with the socket factory, trust
 * manager and hostname verifier from a DefaultSslConfig and with HTTP/1.1 as the only protocol;
 * getClient returns that same instance.
 */
package com.wellavex.provider.dal.net.http;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.settings.DefaultSslConfig;
import com.wellavex.provider.dal.net.http.settings.SslConfig;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 底层网络请求生成器(OkHttpClient)
 */
public final class OkHttpClientFactory {

    private static final String TAG = OkHttpClientFactory.class.getSimpleName();
    /**
     * Must stay above client, because static fields initialize in textual order and buildClient
     * reads this one.
     */
    private static SslConfig httpSettings = new DefaultSslConfig();
    private static OkHttpClient client = buildClient();

    private OkHttpClientFactory() {
    }

    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        try{
            builder.sslSocketFactory(httpSettings.getSocketFactory(), httpSettings.getTrustManager());
            builder.protocols(Arrays.asList(Protocol.HTTP_1_1));//设置支持的HTTP协议
            builder.hostnameVerifier(httpSettings.getHostnameVerifier());
        }catch (Exception e){
            // The exception is logged and the client is still built, keeping only the settings
            // applied before the failure.
            XLog.e(TAG,e);
        }
        return builder.build();
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
