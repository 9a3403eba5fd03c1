/*
 * Supplies TopicClassifyVideoView rows to a RecyclerView from a list of SearchDataBean items.
 * setItems gives the list and appendItems grows it. The topic mode and channel id set through
 * setSelectable and setTag are applied to every view at bind time.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.view.TopicClassifyVideoView;

import java.util.List;

public final class ClassifyDataAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<SearchDataBean> items;
    private String keyword;
    private String tag;
    private boolean selectable;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder only wraps a freshly built view; all per-item state is pushed in
        // onBindViewHolder.
        return new ClassifyViewHolder(this, new TopicClassifyVideoView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TopicClassifyVideoView) holder.itemView).setTopicMode(selectable);
        ((TopicClassifyVideoView) holder.itemView).setChannelId(tag);
        ((TopicClassifyVideoView) holder.itemView).bindData(items.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both count as zero items, so onBindViewHolder is never
        // asked to read a null list.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public final void setItems(List<SearchDataBean> items) {
        // Keeps the caller's list reference and does not notify the RecyclerView, so the caller
        // has to refresh the view after replacing data.
        this.items = items;
    }

    public final void appendItems(List<SearchDataBean> items) {
        // Appending before setItems does nothing. Otherwise the list given to setItems is changed
        // in place, and the whole data set is redrawn.
        if (this.items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
