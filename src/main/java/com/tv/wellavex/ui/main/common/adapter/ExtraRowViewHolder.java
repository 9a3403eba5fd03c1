/*
 * Plain holder for the CommonExtraItemDetailView built by ExtraRowAdapter, adding no state.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ExtraRowViewHolder extends RecyclerView.ViewHolder {
  ExtraRowViewHolder(View itemView) {
    super(itemView);
  }
}
