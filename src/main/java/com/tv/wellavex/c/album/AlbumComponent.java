/*
 * Declares the single entry point that fills an AlbumActivity's injected members.
 */
package com.tv.wellavex.c.album;

import com.tv.wellavex.ui.video.album.AlbumActivity;

public interface AlbumComponent {
    void inject(AlbumActivity albumActivity);
}
