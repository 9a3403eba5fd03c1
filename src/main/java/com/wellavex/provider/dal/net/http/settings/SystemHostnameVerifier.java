/*
 * Singleton HostnameVerifier that hands each check to the platform default hostname verifier.
 */
package com.wellavex.provider.dal.net.http.settings;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的域名校验
 */

final class SystemHostnameVerifier implements HostnameVerifier {
    private static final SystemHostnameVerifier INSTANCE = new SystemHostnameVerifier();

    private SystemHostnameVerifier(){

    }

    public static HostnameVerifier getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean verify(String hostname, SSLSession sslSession) {
        // The default verifier is looked up on every call, so a later change to
        // HttpsURLConnection's default takes effect without rebuilding this object.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
