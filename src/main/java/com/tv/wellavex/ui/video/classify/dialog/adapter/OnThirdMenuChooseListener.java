/*
 * Receives the type id of an entry chosen in ThirdMenuChooseAdapter.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

public interface OnThirdMenuChooseListener {
    void onThirdMenuChoose(String typeId);
}
