/*
 * Receives the type id of an entry chosen in SecondMenuChooseAdapter.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

public interface OnSecondMenuChooseListener {
    void onSecondMenuChoose(String typeId);
}
