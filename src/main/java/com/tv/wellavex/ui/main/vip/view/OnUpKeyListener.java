/*
 * Callback that VipTopTwoButtonView fires when D-pad up is pressed while its movie card has focus.
 */
package com.tv.wellavex.ui.main.vip.view;

public interface OnUpKeyListener {

	public void onUpPressed();
}
