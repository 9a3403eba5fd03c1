/*
 * Hostname verifier that passes each check unchanged to the platform default verifier, accepting
 * exactly the hosts that verifier accepts.
 */
package com.dalsaria.www.okhttp.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
