package com.dalsaria.www.okhttp.ssl;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * TLS contexts that judge server chains with SystemTrustManager.
 */
public final class SslContextFactory {

    private static SSLContext sslContext;

    private SslContextFactory() {
    }

    public static SSLContext create() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new SystemTrustManager()}, new SecureRandom());
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized SSLContext getSslContext() {
        if (sslContext == null) {
            sslContext = create();
        }
        return sslContext;
    }
}
