package com.tv.wellavex.ui.login;

/**
 * 登录操作监听
 *
 */

public interface LoginActionListener {
	/**
	 * The login image calls one of these, chosen by k.b().
	 */
	void onAlreadyLoggedIn();
	void onLoginRequested();
}
