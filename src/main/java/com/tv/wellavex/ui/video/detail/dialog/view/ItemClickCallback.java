package com.tv.wellavex.ui.video.detail.dialog.view;

/**
 * Fired by AlbumItemView on confirm, before it navigates. It carries no item data.
 */
public interface ItemClickCallback {
    void onItemClick();
}
