/*
 * Base class for TLS settings in which each public getter first calls initSsl. This lets a
 * subclass fill the three protected fields lazily before they are read.
 */
package com.wellavex.provider.dal.net.http.settings;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public abstract class SslConfig {

    //region [ 变量 ]
    protected HostnameVerifier hostnameVerifier;      // 校验域名合法性
    protected SSLSocketFactory socketFactory;         // 用来设置自己的 SSL 认证策略
    protected X509TrustManager trustManager;           // 证书合法性校验
    //endregion

    protected abstract void initSsl();


    //region [ Public Function ]
    public final HostnameVerifier getHostnameVerifier() {
        // The getters are final, so this call cannot be skipped. initSsl runs on every call, so it
        // must be cheap once the fields are set.
        initSsl();
        return hostnameVerifier;
    }

    public final SSLSocketFactory getSocketFactory() {
        initSsl();
        return socketFactory;
    }

    public final X509TrustManager getTrustManager() {
        initSsl();
        return trustManager;
    }
    //endregion
}
