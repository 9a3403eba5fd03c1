/*
 * Callback that receives the content string of a confirmed MenuChooseItemView.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

public interface OnMenuChosenListener {
    void onMenuChosen(String str);
}
