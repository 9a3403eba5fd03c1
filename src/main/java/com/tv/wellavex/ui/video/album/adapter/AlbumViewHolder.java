/*
 * Wraps an album tile view for the adapter; the adapter argument is not kept.
 */
package com.tv.wellavex.ui.video.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AlbumViewHolder extends RecyclerView.ViewHolder
{

    AlbumViewHolder(AlbumAdapter adapter, View view)
    {
        super(view);
    }
}
