/*
 * Adapter for the items of one VIP row: a topFirst item is shown as an inflated two-button view,
 * and any other item as a HomeItemUnitView built with the row's itemType and headerView. itemType
 * is read only when a holder is created, so changing it does not affect holders that already
 * exist. Up presses from the two-button view arrive through onUpPressed and move focus to
 * headerView.
 */
package com.tv.wellavex.ui.main.vip.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.view.HomeItemUnitView;
import com.tv.wellavex.ui.main.vip.view.OnUpKeyListener;
import com.tv.wellavex.ui.main.vip.view.VipTopTwoButtonView;

import java.util.List;

public final class VipItemAdapter extends RecyclerView.Adapter implements OnUpKeyListener {

    /**
     * Null until setItems is called, and getItemCount reports 0 until then.
     */
    private List<HomeRecommendData.ItemData> items;

    private String title;

    private HomeItemUnitView.RecommendType itemType = HomeItemUnitView.RecommendType.HOME_TOP_COMMON;

    private View headerView;

    public VipItemAdapter(View headerView) {
        this.headerView = headerView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemType(HomeItemUnitView.RecommendType itemType) {
        this.itemType = itemType;
    }

    public void setItems(List<HomeRecommendData.ItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-topFirst item whose first getData() entry has pic_type "0" gives type 2, which
        // HomeItemUnitView receives as true; empty data or another pic_type gives type 1.
        return items.get(position).isTopFirst() ? 0 : !items.get(position).getData().isEmpty()
                && "0".equals(items.get(position).getData().get(0).getPic_type()) ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        if (viewType == 0) {
            // Inflated with a null root, so layout_ attributes on the layout's root get no parent
            // to apply them; this adapter registers itself for the view's up-key callback.
            VipTopTwoButtonView view = (VipTopTwoButtonView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_vip_top_two_button, null);
            view.setListener(this);
            l.a(view);
            viewHolder = new ItemViewHolder(view);
        } else {
            // View type 2 becomes the last constructor argument as true, following the pic_type
            // rule in getItemViewType.
            HomeItemUnitView itemUnitView = new HomeItemUnitView(parent.getContext(), itemType, headerView, viewType == 2);
            viewHolder = new ItemViewHolder(itemUnitView);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Two-button views get no data bound; unit views get the row title, the item and its
        // position.
        if (viewHolder.itemView instanceof HomeItemUnitView) {
            ((HomeItemUnitView) viewHolder.itemView).setRow(title);
            ((HomeItemUnitView) viewHolder.itemView).bindData(items.get(position));
            ((HomeItemUnitView) viewHolder.itemView).onItemSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onUpPressed() {
        if (headerView != null) {
            headerView.requestFocus();
        }
    }
}
