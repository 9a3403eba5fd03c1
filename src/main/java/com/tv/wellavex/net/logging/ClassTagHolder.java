/*
 * Empty RequestMarker implementation; its static block only reads the class's simple name.
 */
package com.tv.wellavex.net.logging;

import com.wellavex.provider.dal.net.http.listener.RequestMarker;

/**
 * Describe:
 * 请求标记接口的空实现
 */
public class ClassTagHolder implements RequestMarker {
    static {
        ClassTagHolder.class.getSimpleName();
    }
}
