/*
 * Plain holder for the views built by TopItemsAdapter, both the placeholder layout and regular
 * items.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopItemsViewHolder extends RecyclerView.ViewHolder {
  TopItemsViewHolder(View itemView) {
    super(itemView);
  }
}
