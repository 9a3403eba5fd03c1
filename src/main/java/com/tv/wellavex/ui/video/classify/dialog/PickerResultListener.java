/*
 * Receives the type, area and year chosen when the picker dialog closes.
 */
package com.tv.wellavex.ui.video.classify.dialog;

public interface PickerResultListener {
    void onChoose(String type, String area, String year);
}
