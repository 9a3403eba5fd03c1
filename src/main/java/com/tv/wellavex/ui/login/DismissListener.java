/*
 * Callback that WxLoginDialog fires after it is dismissed or the user logs out.
 */
package com.tv.wellavex.ui.login;

/**
 * 弹框被取消监听
 *
 */

public interface DismissListener {
	void onDismissed();
}
