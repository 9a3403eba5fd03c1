/*
 * Feeds a RecyclerView with SearchDataBean entries, each shown as a CollectPosterItemView, with no
 * edit flag involved. The item count is zero for a null or empty list, and rows read straight from
 * the list that setItems stored by reference.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.collect.view.CollectPosterItemView;

import java.util.List;

public final class CollectVideoAdapter extends Adapter implements FocusCallback {

    private List<SearchDataBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectPosterItemView view = new CollectPosterItemView(parent.getContext());
        return new CollectVideoViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectPosterItemView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) return 0;
        return items.size();
    }

    public void setItems(List<SearchDataBean> items) {
        this.items = items;
    }

    public void appendItems(List<SearchDataBean> items){
        // Needs a prior setItems list; without one the call is ignored, otherwise that same list
        // grows and all rows are redrawn.
        if(this.items != null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
}
