package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

public interface VideoListCallback {


    /**
     * enter comes from the row's onConfirm, and position is the adapter index.
     */
    void onItemSelected(boolean enter, int position);


    void onDecodeModeChanged(boolean dxva);
    
}
