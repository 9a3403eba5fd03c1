/*
 * Reports a confirm on a list item together with its adapter position.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

public interface ItemSelectListener {


    void onItemSelected(boolean enter, int position);


}
