/*
 * Plain holder for the row views built by MainPageAdapter, with no state of its own.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopViewHolder extends RecyclerView.ViewHolder {
  TopViewHolder(View itemView) {
    super(itemView);
  }
}
