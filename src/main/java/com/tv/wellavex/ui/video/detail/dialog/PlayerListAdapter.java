/*
 * A RecyclerView adapter that builds one PlayerItemView per row in code and binds into it the
 * DetailPlayerPresenter at the same position.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.view.PlayerItemView;

import java.util.ArrayList;

/**
 * 播放器列表adapter
 */
public final class PlayerListAdapter extends RecyclerView.Adapter {

    private ArrayList<DetailPlayerPresenter> models;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailPlayerPresenter model = models.get(position);
        // Every holder comes from onCreateViewHolder below, so the cast to PlayerItemViewHolder
        // always holds.
        PlayerItemViewHolder viewHolder = (PlayerItemViewHolder) holder;

        viewHolder.itemView.bindData(model);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code without inflation, so the parent is used only for its context.
        PlayerItemView playerItem = new PlayerItemView(parent.getContext());

        return new PlayerItemViewHolder(playerItem);
    }

    public PlayerListAdapter(ArrayList<DetailPlayerPresenter> models) {
        this.models = models;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return models == null ? 0 : models.size();
    }

}
