/*
 * Plain holder wrapping the ClassifyItemView built by ClassifyAdapter, with no state.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ClassifyViewHolder extends RecyclerView.ViewHolder {
  ClassifyViewHolder(View itemView) {
    super(itemView);
  }
}
