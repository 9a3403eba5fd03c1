/*
 * Feeds classify entries to a RecyclerView as ClassifyNavItemView rows. Each new row gets a
 * ClassifyNavForwarder that reads this adapter's listener at event time, so setListener works
 * whether it is called before or after rows exist.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.shortvideo.subscribe.view.ClassifyNavItemView;

import java.util.List;

public final class ClassifyAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<ShortVideoClassifyInfo> classifies;
    /**
     * Package-private so ClassifyNavForwarder can read it on each event; while it is null,
     * selections are dropped.
     */
    OnNavSelectListener listener;

    /**
     * Only swaps the reference; no notify call is made here.
     */
    public final void setClassifies(List<ShortVideoClassifyInfo> classifies) {
        this.classifies = classifies;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassifyNavItemView v = new ClassifyNavItemView(parent.getContext());
        v.setListener(new ClassifyNavForwarder(this));
        return new ClassifyViewHolder(this, v);
    }


    /**
     * The position is written before the data on every bind because recycled rows keep the index
     * of their last bind, and onConfirm reports that stored value.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyNavItemView) holder.itemView).onItemSelected(position);
        ((ClassifyNavItemView) holder.itemView).bindData(classifies.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return classifies == null || classifies.isEmpty() ? 0 : classifies.size();
    }

    public final void setListener(OnNavSelectListener listener) {
        this.listener = listener;
    }
}
