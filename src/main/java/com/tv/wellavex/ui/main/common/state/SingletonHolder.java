/*
 * Holds the shared CommonState, created when this class is first initialized.
 */
package com.tv.wellavex.ui.main.common.state;

/**
 * 延迟加载
 */
final class SingletonHolder {
    static CommonState instance = new CommonState();
}
