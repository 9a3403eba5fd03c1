package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SearchDataViewHolder extends RecyclerView.ViewHolder {

    SearchDataViewHolder(SearchDataAdapter adapter, View itemView) {
        super(itemView);
    }
}
