/*
 * Checks server certificate chains by passing them to the platform's default X509 trust manager,
 * which is looked up again on each check. If that manager cannot be obtained, the problem surfaces
 * as a CertificateException, so OkHttp handles it like an untrusted chain.
 */
package com.dalsaria.www.okhttp.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509TrustManager platform;
        try {
            platform = platformTrustManager();
        } catch (GeneralSecurityException e) {
            // platformTrustManager's own CertificateException is also a GeneralSecurityException,
            // so it too is wrapped here.
            throw new CertificateException(e);
        }
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // Trust manager backed by the platform's trusted certificate authorities
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new CertificateException("No X509TrustManager available");
    }
}
