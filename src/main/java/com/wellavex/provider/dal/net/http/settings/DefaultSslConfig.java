/*
 * Lazily builds a TLS socket factory, trust manager and hostname verifier backed by the platform
 * defaults. This happens once, the first time any SslConfig getter asks for them.
 */
package com.wellavex.provider.dal.net.http.settings;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public final class DefaultSslConfig extends SslConfig {

    @Override
    protected final void initSsl(){
        try {
            // hostnameVerifier doubles as the initialised flag and is assigned last, after the
            // other two fields. A caller that sees it non-null skips the lock; assigning it
            // earlier would let that caller read a null socketFactory.
            if (hostnameVerifier == null) {
                synchronized (this) {
                    if (hostnameVerifier == null) {
                        trustManager = new SystemTrustManager();
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                        socketFactory = sslContext.getSocketFactory();
                        hostnameVerifier = SystemHostnameVerifier.getInstance();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked failures, such as GeneralSecurityException from SystemTrustManager, are
            // rethrown as they are rather than wrapped. The throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // 不经包装地重新抛出任意异常（包括受检异常）
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler asks for no throws
        // clause.
        throw (T) throwable;
    }


}
