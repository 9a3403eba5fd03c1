/*
 * Shows the items of one recommendation row, creating a CommonExtraItemDetailView per item in a
 * layout picked from layoutStyle, then binding the item, the row id as source and the position.
 * The row is given at construction and can be swapped later with setRowData, which refreshes the
 * list.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.view.CommonExtraItemDetailView;

import java.util.List;

/** 首页相关界面的适合你展示行item数据适配器 */
public final class ExtraRowAdapter extends RecyclerView.Adapter implements
        FocusCallback {

    /**行数据*/
    private MainPageCommonExtraData.CommonRowBean rowData;
    /**
     * Has no refresh of its own, and must be called before the first holder is created, since
     * onCreateViewHolder calls equals on the stored style.
     */
    public void setLayoutStyle(String layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /**行数据的布局样式*/
    private String layoutStyle;

    public void setRowData(MainPageCommonExtraData.CommonRowBean rowData) {
        this.rowData = rowData;
        notifyDataSetChanged();
    }

    public ExtraRowAdapter(MainPageCommonExtraData.CommonRowBean rowData) {
        this.rowData = rowData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonExtraItemDetailView view;
        // Only the exact string "horizontal_common" picks the horizontal layout; any other style
        // falls back to VERTICAL_MOVIE_TV.
        if (layoutStyle.equals("horizontal_common")) {
            view=new CommonExtraItemDetailView(parent.getContext(), CommonExtraItemDetailView.RecommendType.HORIZONTAL_COMMON);
        } else {
            view=new CommonExtraItemDetailView(parent.getContext(), CommonExtraItemDetailView.RecommendType.VERTICAL_MOVIE_TV);
        }
        return new ExtraRowViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((CommonExtraItemDetailView) holder.itemView).bindData(rowData.getItems().get(position));
        ((CommonExtraItemDetailView) holder.itemView).setSource(rowData.getId());
        ((CommonExtraItemDetailView) holder.itemView).onItemSelected(position);
    }

    @Override
    public int getItemCount() {
        // rowData must be non-null here; a null item list counts as zero items.
        List<MainPageCommonExtraData.CommonRowBean.CommonExtraItemBean> items = rowData.getItems();
        return items!=null?items.size():0;
    }
}
