/*
 * Receives the type id of an entry chosen in MenuChooseAdapter.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

public interface OnMenuChooseListener {
    void onMenuChoose(String typeId);
}
