/*
 * Holds a static initializer that reads the class's simple name when the class loads.
 */
package com.wellavex.provider.bll.interactor.log;

public class LogTagHolder {
    static {
        // 类加载时取交互层log的tag，结果未使用
        LogTagHolder.class.getSimpleName();
    }
}
