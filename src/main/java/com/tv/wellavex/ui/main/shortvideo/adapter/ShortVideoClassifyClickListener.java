/*
 * Receives the position of the classify row the user checked.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

public interface ShortVideoClassifyClickListener {
    void onItemSelected(int position);
}
