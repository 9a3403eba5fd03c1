/*
 * Declares a listener contract that receives one text message through onMessage.
 */
package com.tv.wellavex.ui.video.detail.model;

public interface MessageCallback {

	public void onMessage(String msg);

}
