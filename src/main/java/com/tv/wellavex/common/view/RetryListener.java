/*
 * EmptyView calls this when the user retries, either by clicking the button or by pressing
 * confirm.
 */
package com.tv.wellavex.common.view;

public interface RetryListener {
    void onRetry();
}
