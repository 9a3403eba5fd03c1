/*
 * Optional hook on QrLoginDialog that UserInfoCallback calls instead of showing the logged-in
 * view.
 */
package com.tv.wellavex.ui.login;

public interface LoginSuccessListener {
	void onLoginSuccess();
}
