/*
 * UI messaging contract: toasts, a loading indicator, and destroy-listener registration that
 * returns the view for chaining.
 */
package com.dalsaria.mvparchitecture.presenter;

import com.dalsaria.mvparchitecture.listener.DestroyListener;

public interface MessageView {
    /**
     * 显示Toast
     */
    void showToast(String toast);

    /**
     * 显示等待
     */
    void showLoading(String message);

    /**
     * 隐藏
     */
    void hideLoading();

    MessageView addDestroyListener(DestroyListener listener);
}
