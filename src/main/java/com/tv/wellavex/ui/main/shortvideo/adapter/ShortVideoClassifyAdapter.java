/*
 * Shows the classify entries as ShortVideoSubscribeItem rows. Through ClassifyItemCheckListener, a
 * check on a row becomes a call to the registered ShortVideoClassifyClickListener with that row's
 * position.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.view.ShortVideoSubscribeItem;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;

import java.util.List;

public final class ShortVideoClassifyAdapter extends RecyclerView.Adapter implements FocusCallback {


    private List<ShortVideoClassifyInfo> classifyInfos;

    /**
     * Package-visible so ClassifyItemCheckListener can read it at click time. It may be set or
     * replaced after rows are created, and while it is null clicks are ignored.
     */
    ShortVideoClassifyClickListener clickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoSubscribeItem item = new ShortVideoSubscribeItem(parent.getContext());
        item.setItemCheckListener(new ClassifyItemCheckListener(this));
        return new ClassifyViewHolder(item);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShortVideoSubscribeItem) holder.itemView).onItemSelected(position);
        ((ShortVideoSubscribeItem) holder.itemView).bindData(classifyInfos.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both give zero rows, so binding reads classifyInfos only
        // when it holds entries.
        return classifyInfos == null ? 0 : classifyInfos.isEmpty() ? 0 : classifyInfos.size();
    }


    public void setClassifyInfos(List<ShortVideoClassifyInfo> classifyInfos) {
        this.classifyInfos = classifyInfos;
    }

    public void setClickListener(ShortVideoClassifyClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
