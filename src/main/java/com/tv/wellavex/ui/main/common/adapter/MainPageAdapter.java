/*
 * Lays out the page as a vertical list of rows: an optional top row, an optional classify row,
 * then one row per extra-data row, typed 0, 1 and 2 for onCreateViewHolder. getItemViewType and
 * onBindViewHolder both derive the type from the position through rowTypeAt, and getItemCount also
 * records in itemOffset how many leading rows come before the extra rows. Binding a type 2 row
 * depends on that offset being current.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.classify.ClassifyRowView;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.view.CommonExtraRowView;
import com.tv.wellavex.ui.main.common.view.CommonTopRowView;

import java.util.List;

/** 首页相关界面的主流数据适配器 */
public final class MainPageAdapter extends RecyclerView.Adapter implements
    FocusCallback {
  private ActionListener listener;
  private MainPageCommonData pageData;
  private String pageTag;
  /** 热点行与分类行的数量，用于换算适合你行的下标 */
  private int itemOffset = 0;

  public MainPageAdapter(MainPageCommonData pageData, ActionListener listener, String pageTag) {
    this.pageData = pageData;
    this.listener = listener;
    this.pageTag = pageTag;
  }

  /**
   * A null page is ignored, keeping the current data on screen.
   */
  public final void setPageData(MainPageCommonData pageData) {
    if (pageData != null) {
      this.pageData = pageData;
      notifyDataSetChanged();
    }
  }


  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    RelativeLayout childView = null;
    switch (viewType) {
      case 0: {
        childView = new CommonTopRowView(parent.getContext(), listener,pageTag);
        break;
      }
      case 1: {
        childView = new ClassifyRowView(parent.getContext());
          if(k.c()){
              l.a(childView,0,-50,0,0);
          }
        break;
      }
      case 2: {
        childView = new CommonExtraRowView(parent.getContext(), listener);
          if(k.c()){
              l.a(childView,0,-50,0,0);
          }
        break;
      }
        default:
            break;
    }

    return new TopViewHolder(childView);
  }

  @Override
  public final int getItemViewType(int position) {
    return rowTypeAt(position);
  }

  /**
   * Maps a position to a row type from the three has-data flags. With all three present, position
   * 0 is 0, position 1 is 1 and every later position is 2; with only classify and extra data,
   * position 0 is 1 and position 1 is 2.
   */
  private int rowTypeAt(int position) {
    switch (position) {
      case 0: {
        return !pageData.isHasTopData() ? pageData.isHasTypeData() ? 1
            : pageData.isHasExtraData() ? 2 : 0 : 0;
      }
      case 1: {
        int rowType;

        if (pageData.isHasTopData()) {
          if (pageData.isHasTypeData()) {
            rowType = 1;
          } else {
            rowType = pageData.isHasExtraData() ? 2 : 0;
          }
        } else {
          rowType = 2;
        }
        return rowType;
      }
      default:
        return pageData.isHasExtraData() ? 2 : 0;
    }
  }

  @Override
  public final void onBindViewHolder(
      RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    switch (rowTypeAt(position)) {
      case 0: {
        if (pageData.isHasTopData()) {
          ((CommonTopRowView) holder.itemView).setItems(pageData.getTopData().getItems());
        }
        break;
      }
      case 1: {
        if (pageData.getTypeData().getVod()!=null) {
          ((ClassifyRowView) holder.itemView).bindData(pageData.getTypeData());
        }
        break;
      }
      case 2: {
        if (pageData.isHasExtraData()) {
          List<MainPageCommonExtraData.CommonRowBean> rows = pageData.getExtraData().getRows();
          // Calling getItemCount here also refreshes itemOffset before it is used below; only the
          // last row of the list gets the shadow.
          boolean showShadow = position == getItemCount()-1;
          ((CommonExtraRowView) holder.itemView).bindRow(
                  rows.get(position - itemOffset), showShadow);
        }
        break;
      }
    }
  }

  @Override
  public final int getItemCount() {
    int itemCount = 0;
    if (pageData.isHasTopData()) {
      itemCount++;
    }
    if (pageData.isHasTypeData()) {
      itemCount++;
    }
    // Leading non-extra rows are counted before the extra rows are added. For example, top and
    // classify data plus three extra rows give an itemOffset of 2 and a count of 5, so positions 2
    // to 4 bind rows 0 to 2.
    itemOffset = itemCount;
    if (pageData.isHasExtraData()) {
      itemCount += pageData.getExtraData().getRows().size();
    }

    return itemCount;
  }
}
