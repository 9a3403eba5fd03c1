/*
 * Holds the shared registry, created when this class first initializes.
 */
package com.wellavex.provider.dal.net.http.request;

/**
 * 功    能：单例模式
 */
final class RequestInterceptorRegistryHolder {
    static RequestInterceptorRegistry instance = new RequestInterceptorRegistry();
}
