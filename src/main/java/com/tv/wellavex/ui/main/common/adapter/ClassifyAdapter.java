/*
 * Feeds a list of classify entries to a RecyclerView, building a ClassifyItemView for each
 * position and handing each entry to it with the adapter's current title stamped on.
 * setClassifyItems and setTitle only store values and do not notify the view, so the caller has to
 * trigger a refresh afterwards.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.classify.ClassifyItemView;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;

import java.util.List;

/** 分类数据行的item数据适配器 */
public final class ClassifyAdapter extends RecyclerView.Adapter implements FocusCallback {
  private List<MainPageCommonClassifyData.ClassifyInfoData> classifyItems;
  private String title;

  public final void setClassifyItems(List<MainPageCommonClassifyData.ClassifyInfoData> classifyItems) {
    this.classifyItems = classifyItems;
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ClassifyViewHolder(new ClassifyItemView(parent.getContext()));
  }

  /**
   * Returning the position makes every row its own view type, so holders are never reused across
   * positions.
   */
  @Override public final int getItemViewType(int position) {
    return position;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    MainPageCommonClassifyData.ClassifyInfoData classifyInfoDataItemEntity = classifyItems.get(position);
    // Writes the adapter's title into the entry object itself before binding, so the list data is
    // changed too.
    classifyInfoDataItemEntity.setTitle(title);
    ((ClassifyItemView) holder.itemView)
        .bindData(classifyInfoDataItemEntity);
  }

  @Override public final int getItemCount() {
    // A null list counts as zero rows.
    return classifyItems != null && !classifyItems.isEmpty() ? classifyItems.size() : 0;
  }

    public void setTitle(String title) {
        this.title = title;
    }
}
