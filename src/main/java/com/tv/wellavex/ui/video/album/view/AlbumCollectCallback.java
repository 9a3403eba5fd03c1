/*
 * Notified when the collect button is confirmed, so its owner can react.
 */
package com.tv.wellavex.ui.video.album.view;

public interface AlbumCollectCallback
{

    void onCollectClicked();
}
