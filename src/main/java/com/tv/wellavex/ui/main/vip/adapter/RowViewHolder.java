/*
 * Plain holder wrapping each VipRecommendRowView that VipRowAdapter creates.
 */
package com.tv.wellavex.ui.main.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RowViewHolder extends RecyclerView.ViewHolder {

    RowViewHolder(View itemView) {
        super(itemView);
    }
}
