/*
 * Feeds ClassifyVideoView rows to a RecyclerView from a SearchDataBean list, like the topic
 * adapter but without a channel id. setItems replaces the list, appendItems grows it in place, and
 * setSelectable sets the topic mode applied on each bind.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.view.ClassifyVideoView;

import java.util.List;

public final class SearchDataAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<SearchDataBean> items;
    private String keyword = "";
    private boolean selectable;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder only wraps the view; the data arrives through bindData in onBindViewHolder.
        return new SearchDataViewHolder(this, new ClassifyVideoView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyVideoView) holder.itemView).setTopicMode(selectable);
        ((ClassifyVideoView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public final int getItemCount() {
        // Null and empty lists both report zero items, so binding never runs without data.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public final void setItems(List<SearchDataBean> items) {
        this.items = items;
    }

    public final void appendItems(List<SearchDataBean> items) {
        // Does nothing until setItems has given a list. Afterwards it adds to that same list and
        // redraws every row.
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
