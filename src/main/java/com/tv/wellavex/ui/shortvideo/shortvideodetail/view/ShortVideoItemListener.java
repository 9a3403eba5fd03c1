/*
 * Receives up-key, left-key and confirm events from a right-list item row.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.view;

public interface ShortVideoItemListener {
    void onItemSelected();

    void onItemClick();

    void onItemFocusChanged(int position, boolean isFocused);
}
