/*
 * A one-method callback whose onAction() receives no data from the caller.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

public interface ShortVideoActionListener {

    void onAction();
}
