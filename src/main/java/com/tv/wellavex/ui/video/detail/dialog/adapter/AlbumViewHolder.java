/*
 * Plain holder around an AlbumItemView; AlbumAdapter reads the tile back through itemView when
 * binding.
 */
package com.tv.wellavex.ui.video.detail.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AlbumViewHolder  extends RecyclerView.ViewHolder {
    AlbumViewHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
    }
}
