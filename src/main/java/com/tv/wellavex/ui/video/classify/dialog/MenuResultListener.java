/*
 * Receives the type, area and year picked in the menu dialog.
 */
package com.tv.wellavex.ui.video.classify.dialog;

public interface MenuResultListener {
    void onSelect(String type, String area, String year);
}
