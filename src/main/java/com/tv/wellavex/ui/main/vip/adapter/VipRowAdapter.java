/*
 * Adapter for the vertical list of VIP rows, backed by the HomeDataComb that VipFragment shares
 * with it. Position 0 is the recommend row when recommend data is present, and the extra rows
 * follow, shifted by one in that case. Each row is a VipRecommendRowView whose layout type comes
 * from the row's view type. Item selections from any row are forwarded to the listener set through
 * setListener.
 */
package com.tv.wellavex.ui.main.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.ui.main.home.adapter.OnItemSelectedListener;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.view.HomeItemUnitView;
import com.tv.wellavex.ui.main.vip.view.VipRecommendRowView;

public final class VipRowAdapter extends RecyclerView.Adapter implements OnItemSelectedListener {

    /**
     * 数据
     */
    private HomeDataComb dataComb;

    /**
     * 焦点回退用的顶部View
     */
    private View headerView;

    private OnItemSelectedListener listener;

    public VipRowAdapter(View headerView, HomeDataComb dataComb) {
        this.headerView = headerView;
        this.dataComb = dataComb;
    }

    @Override
    public int getItemViewType(int position) {
        // With recommend data, position 0 is type 0; without it, position 0 falls through to the
        // extra-row lookup or, with no extra data either, to type 1.
        switch (position) {
            case 0:
                if (dataComb.getHomeRecommendData() != null) {
                    return 0;
                }
                if (dataComb.getHomeExtraData() != null) {
                    return getRowType(position);
                }
            default:
                if (dataComb.getHomeExtraData() != null) {
                    return getRowType(position);
                }
                return 1;
        }

    }

    private int getRowType(int position){
        // Maps an adapter position to an extra row: with recommend data present, position 3 reads
        // rows.get(2), and without it rows.get(3). Row type "2" gives 2 and any other type gives
        // 1.
        int recommendOffset = dataComb.getHomeRecommendData() == null ? 0 : 1;
        HomeRecommendData data = dataComb.getHomeExtraData().getRows().get(position - recommendOffset);
        switch (data.getType()) {
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeItemUnitView.RecommendType recommendType;
        // Type 0 uses HOME_TOP_COMMON, type 1 HORIZONTAL_COMMON and any other type
        // VERTICAL_MOVIE_TV.
        if (viewType == 0) {
            recommendType = HomeItemUnitView.RecommendType.HOME_TOP_COMMON;
        } else if (viewType == 1) {
            recommendType = HomeItemUnitView.RecommendType.HORIZONTAL_COMMON;
        } else {
            recommendType = HomeItemUnitView.RecommendType.VERTICAL_MOVIE_TV;
        }
        VipRecommendRowView recommendRowView =
                new VipRecommendRowView(parent.getContext(), headerView, recommendType);
        // Every row reports its selections to this adapter, which relays them to its own listener.
        recommendRowView.setListener(this);
        return new RowViewHolder(recommendRowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowViewHolder = (RowViewHolder) holder;
        switch (getItemViewType(position)) {
            // The recommend row is given an empty title; every row also receives its adapter
            // position as a string.
            case 0:
                ((VipRecommendRowView) rowViewHolder.itemView)
                        .setData(dataComb.getHomeRecommendData().getItems(), "", String.valueOf(position));
                break;
            default:
                int recommendOffset = dataComb.getHomeRecommendData() == null ? 0 : 1;
                HomeRecommendData data = dataComb.getHomeExtraData().getRows().get(position - recommendOffset);
                ((VipRecommendRowView) rowViewHolder.itemView)
                        .setData(data.getItems(), data.getTitle(), String.valueOf(position));
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The row count comes entirely from HomeDataComb.getCount, so it has to match the
        // positions that getItemViewType and onBindViewHolder index into.
        return dataComb != null ? dataComb.getCount() : 0;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(int index) {
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}
