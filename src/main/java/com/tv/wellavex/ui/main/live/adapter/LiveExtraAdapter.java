/*
 * Shows the items of one extra-data row as LiveExtraDetailView cells, in the horizontal-common or
 * the vertical style chosen by the recommend type. When the row has more content, setRowData may
 * append a trailing item labelled 更多 that carries the row's URL, and then redraws.
 * setRecommendType has to be called before any views are created, because onCreateViewHolder reads
 * the type.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.live.model.LiveExtraData.RowsBean;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView;
import com.tv.wellavex.ui.main.live.view.LiveExtraDetailView.RecommendType;

import java.util.List;

/**
 * 直播页 直播推荐项 适配器
 */

public final class LiveExtraAdapter extends RecyclerView.Adapter implements FocusCallback {

    private RowsBean rowData;
    /**
     * Compared with "horizontal_common"; any other value selects the vertical movie/TV style.
     */
    private String recommendType;

    public final void setRecommendType(String type) {
        this.recommendType = type;
    }

    public final void setRowData(RowsBean data) {
        rowData = data;
        // The entry is added to the list returned by getItems, and that list is set back on the
        // row. Checking the last item's catname keeps repeated calls with the same row from adding
        // a second entry. Example: items [A, B] with hasMore become [A, B, 更多], and calling again
        // still leaves three items.
        List<RowsBean.ItemsBean> items = rowData.getItems();
        if (items != null && rowData.isHasMore()) {
            // An empty list with hasMore gets just the single 更多 entry.
            RowsBean.ItemsBean item = items.isEmpty() ? null : items.get(items.size() - 1);
            if (items.isEmpty() || (item != null && !item.getCatname("").equals("更多"))) {
                RowsBean.ItemsBean moreView = new RowsBean.ItemsBean();
                moreView.setCatname("更多");
                moreView.setUrl(rowData.getUrl());
                items.add(moreView);
                rowData.setItems(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike setRowData, the constructor stores the row as it is, without adding the 更多 entry.
     */
    public LiveExtraAdapter(RowsBean data) {
        this.rowData = data;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LiveExtraDetailView view;
        if (recommendType.equals("horizontal_common")) {
            view = new LiveExtraDetailView(viewGroup.getContext(), RecommendType.HORIZONTAL_COMMON);
        } else {
            view = new LiveExtraDetailView(viewGroup.getContext(), RecommendType.VERTICAL_MOVIE_TV);
        }

        return new LiveExtraViewHolder(this, view);
    }

    /**
     * Each position is its own view type, so a holder is not shared between different positions.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("RecyclerView")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((LiveExtraDetailView) (viewHolder.itemView)).bindData(rowData.getItems().get(i));
        ((LiveExtraDetailView) (viewHolder.itemView)).setPageId(rowData.getId());
    }

    @Override
    public final int getItemCount() {
        List<RowsBean.ItemsBean> items = rowData.getItems();
        return items == null ? 0 : items.size();
    }

}
