/*
 * Holds one ShoppingProgramItemView row for ShoppingProgramAdapter; only the item view is passed
 * to the base class.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 节目列表 Holder
 */

final class ProgramViewHolder extends RecyclerView.ViewHolder {

    ProgramViewHolder(ShoppingProgramAdapter adapter, View itemView) {
        super(itemView);
    }
}
