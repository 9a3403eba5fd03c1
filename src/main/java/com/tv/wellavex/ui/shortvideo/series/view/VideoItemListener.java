/*
 * Callback that VideoItemView calls on confirm with the confirm flag and its stored index.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

public interface VideoItemListener {

    void onFocusChanged(boolean hasFocus, int index);
}
