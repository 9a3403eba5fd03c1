/*
 * Plain holder wrapping a row view; the adapter argument is accepted but not kept.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ShortVideoViewHolder extends RecyclerView.ViewHolder {
    ShortVideoViewHolder(ShortVideoAdapter adapter, View itemView) {
        super(itemView);
    }
}
