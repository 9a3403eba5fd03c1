/*
 * Shows the top items, keeping only entries with a non-empty cengjVal list and, when enabled, a
 * leading placeholder that hosts the supplied header view inside a LiveCommonLayout. Because
 * getItemViewType returns the position, onCreateViewHolder uses the view type as an index into
 * items to pick the layout for that entry. setTopFirstEnabled must be called before filterItems
 * for the placeholder to be added, and neither method notifies the view of the change.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.CommonCengjValEntity;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.common.view.CommonTopItemView;
import com.tv.wellavex.ui.main.live.view.LiveCommonLayout;

import java.util.ArrayList;
import java.util.List;

/** 热点数据行item数据适配器 */
public final class TopItemsAdapter extends RecyclerView.Adapter implements FocusCallback {
  private List<MainPageCommonTopData.ItemsEntity> items = new ArrayList<>();
  private String tag;
  private boolean topFirstEnabled;

  private View headerView;
  /**
   * Example: four items, one with an empty cengjVal, leave three; with the top-first flag on, a
   * placeholder is put at index 0, giving four. An input whose entries are all empty yields an
   * empty list and no placeholder.
   */
  public void filterItems(List<MainPageCommonTopData.ItemsEntity> items){
    List<MainPageCommonTopData.ItemsEntity> filteredItems=new ArrayList<>();
    for (int i = 0; i <items.size() ; i++) {
      if (items.get(i).getCengjVal()!=null&&items.get(i).getCengjVal().size()>0)
        filteredItems.add(items.get(i));
    }
    // 开启时在首位插入一个占位项，用于显示头部布局
    if (!filteredItems.isEmpty()&&topFirstEnabled){
      MainPageCommonTopData.ItemsEntity itemsEntity =new MainPageCommonTopData.ItemsEntity();
      itemsEntity.setTopFirst(true);
      filteredItems.add(0, itemsEntity);
    }
    this.items =filteredItems;


  }
  /**
   * The list passed here is stored as given; filtering only happens through filterItems.
   */
  private TopItemsAdapter(List<MainPageCommonTopData.ItemsEntity> items, String pageTag) {
    this.items = items;
    this.tag=pageTag;
  }

  public TopItemsAdapter(List<MainPageCommonTopData.ItemsEntity> items, String pageTag,View headerView) {
    this(items,pageTag);
    this.headerView=headerView;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (items.get(viewType).isTopFirst()){
        return new TopItemsViewHolder(new LiveCommonLayout(parent.getContext(), headerView));
    }else {
        CommonTopItemView commonTopItemView=null;
        if (items.get(viewType).getCengjVal() != null && items.get(viewType).getCengjVal().size() > 0) {
            // getCengji() is used as the index into the cengjVal list; a pic_type of 0 passes true
            // as the second constructor argument, any other value passes false.
            if (((CommonCengjValEntity) items.get(viewType).getCengjVal().get(items.get(viewType).getCengji())).getPic_type() == 0) {
                commonTopItemView=new CommonTopItemView(parent.getContext(), true, tag, topFirstEnabled,headerView);
            }else {
                commonTopItemView=new CommonTopItemView(parent.getContext(), false, tag, topFirstEnabled,headerView);
            }
        }else {
            commonTopItemView=new CommonTopItemView(parent.getContext(), false, tag, topFirstEnabled,headerView);
        }
        commonTopItemView.setPosition(viewType);
        return new TopItemsViewHolder(commonTopItemView);
    }
  }

  @Override public int getItemViewType(int position) {
    return position;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
      // Placeholder rows hold a LiveCommonLayout and are not bound.
      if (holder.itemView instanceof CommonTopItemView) {
          ((CommonTopItemView) holder.itemView).bindData(items.get(position));
      }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public void setTopFirstEnabled(boolean topFirstEnabled) {
    this.topFirstEnabled = topFirstEnabled;
  }
}
