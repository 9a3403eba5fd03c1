/*
 * X509TrustManager that wraps the platform's default trust manager and forwards all three checks
 * to it unchanged. Certificates are therefore judged against the system trust store.
 */
package com.wellavex.provider.dal.net.http.settings;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认证书库校验证书
 */
final class SystemTrustManager implements X509TrustManager {

    private final X509TrustManager delegate;

    SystemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Initialising the factory with a null KeyStore makes it load the platform default trust
        // store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // The factory may return several managers; the first X509TrustManager wins and the rest
        // are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // Construction fails here instead of leaving delegate null. A null delegate would
        // otherwise surface later as a NullPointerException on the first certificate check.
        if (found == null) {
            throw new GeneralSecurityException("No X509TrustManager available");
        }
        delegate = found;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificate, final String s) throws CertificateException {
        delegate.checkClientTrusted(x509Certificate, s);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificate, final String s) throws CertificateException {
        delegate.checkServerTrusted(x509Certificate, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
