/*
 * Feeds a RecyclerView with SearchDataBean entries, each shown in a CollectTopicItemView that is
 * created per holder and given the current edit flag on every bind. setItems keeps the caller's
 * list by reference, and appendItems adds to that same list and then redraws every row.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.mine.collect.view.CollectTopicItemView;

import java.util.List;

public final class CollectGridAdapter extends Adapter implements FocusCallback {

    private List<SearchDataBean> items;

    /**
     * Read only at bind time, so a change made through setEditMode shows on each row only when
     * that row is next bound.
     */
    private boolean editMode;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectTopicItemView view = new CollectTopicItemView(parent.getContext());
        return new CollectGridViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectTopicItemView) holder.itemView).setSeries(editMode);
        ((CollectTopicItemView) holder.itemView).bindData(items.get(position));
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
        // Appending needs a list from setItems first; with none set the call does nothing, and
        // otherwise addAll grows the caller's own list.
        if(this.items != null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
    }
}
