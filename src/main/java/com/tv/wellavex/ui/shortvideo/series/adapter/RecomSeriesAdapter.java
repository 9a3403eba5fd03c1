/*
 * Feeds a RecyclerView with RecomSeriesBean rows. Each row is a new RecommendSeriesItemView that
 * reports its focus changes back to this adapter, which passes them on to one
 * RecomSeriesClickListener.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean.RecomSeriesBean;
import com.tv.wellavex.ui.shortvideo.series.view.RecommendSeriesItemView;
import com.tv.wellavex.ui.shortvideo.series.view.RecommendSeriesListener;

import java.util.ArrayList;
import java.util.List;

public final class RecomSeriesAdapter extends RecyclerView.Adapter implements RecommendSeriesListener {

    private List<RecomSeriesBean> beans=new ArrayList<>();

    /**
     * Swaps the list reference without notifying the view, so the caller must ask for a redraw.
     * Passing null makes getItemCount throw.
     */
    public void setBeans(List<RecomSeriesBean> beans) {
        this.beans = beans;
    }

    public List<RecomSeriesBean> getBeans() {
        return beans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecommendSeriesItemView itemView = new RecommendSeriesItemView(parent.getContext());
        // The adapter registers itself so item focus events reach onFocusChanged below.
        itemView.setListener(this);
        return new RecomViewHolder(this,itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecommendSeriesItemView) holder.itemView).bindData(beans.get(position));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    private RecomSeriesClickListener listener;

    @Override
    public void onFocusChanged(boolean hasFocus, RecomSeriesBean videoBean) {
        if (listener != null) {
            listener.onRecomSeriesClicked(videoBean);
        }
    }

    public void setListener(RecomSeriesClickListener listener) {
        this.listener = listener;
    }
}
