/*
 * Holds only the item view for ThirdMenuChooseAdapter; binding reads holder.itemView directly.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ThirdMenuChooseViewHolder extends RecyclerView.ViewHolder {

    ThirdMenuChooseViewHolder(ThirdMenuChooseAdapter menuChooseAdapter, View itemView) {
        super(itemView);
    }
}
