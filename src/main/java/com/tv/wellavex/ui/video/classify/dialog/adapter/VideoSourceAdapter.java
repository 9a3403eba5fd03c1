/*
 * Shows video source entries in a grid, using an all-sources view for the entry with apptype 0 and
 * a source view for every other entry. Clicks reach the owner through one of two forwarders
 * created for each view, which read selectAllListener and itemClickListener when the event fires.
 * setData keeps the caller's list itself, so tag changes made in place appear after a notify.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.classify.dialog.view.AllSourceItemView;
import com.tv.wellavex.ui.video.classify.dialog.view.SourceItemView;

import java.util.List;

public final class VideoSourceAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<ListVideoSouceData> sourceList;

    /**
     * Package-private so the forwarders can read them; a null listener drops the event.
     */
    OnSelectAllListener selectAllListener;
    OnItemClickListener itemClickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeanbackRelativeLayout<ListVideoSouceData> view = null;
        // viewType comes from getItemType, which only returns 0 or 1, so view is always set.
        switch (viewType) {
            case 0:
                view = new AllSourceItemView(parent.getContext());
                ((AllSourceItemView) view).setOnAllSourceSelectedListener(
                        new VideoSourceItemListener(this));
                break;
            case 1:
                view = new SourceItemView(parent.getContext());
                ((SourceItemView) view).setOnSourceSelectedListener(
                        new VideoSourceItemForwarder(this));
                break;
        }
        return new VideoSourceViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemType(position);
        switch (type) {
            // The all-sources view gets no data bound, so it looks the same at any position.
            case 0://全选
                break;
            // The position is passed to the view before its data.
            case 1:
                ((SourceItemView) holder.itemView).onItemSelected(position);
                ((SourceItemView) holder.itemView).bindData(sourceList.get(position));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // A null or empty list gives 0, which also keeps getItemType from reading a null list.
        return sourceList != null && !sourceList.isEmpty() ? sourceList.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position);
    }

    private int getItemType(int position) {
        // Only apptype 0 maps to type 0; for example apptypes 0, 3 and 7 give types 0, 1 and 1.
        return sourceList.get(position).getApptype() == 0 ? 0 : 1;
    }

    public final void setData(List<ListVideoSouceData> sourceList) {
        this.sourceList = sourceList;
    }

    public final void setSelectAllListener(OnSelectAllListener selectAllListener) {
        this.selectAllListener = selectAllListener;
    }

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
