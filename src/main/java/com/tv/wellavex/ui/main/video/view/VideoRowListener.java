/*
 * Declares no methods; VideoRowView only stores the instance passed to it.
 */
package com.tv.wellavex.ui.main.video.view;

public interface VideoRowListener {
}
