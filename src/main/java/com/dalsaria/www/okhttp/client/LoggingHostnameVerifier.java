/*
 * Logs each hostname being verified, then returns the platform default hostname verifier's answer,
 * so it accepts exactly what that verifier accepts.
 */
package com.dalsaria.www.okhttp.client;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class LoggingHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        Log.e("tt","hostname:"+hostname);
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
