/*
 * Adapts a list of purchase items into a RecyclerView. Each row is a new BuyItemView inside a
 * BuyItemViewHolder. Binding flags whether the row is the last one and then hands the row its
 * item. The list comes from setBuyItems, and a null or empty list yields no rows.
 */
package com.tv.wellavex.ui.live.shopping.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.shopping.view.BuyItemView;

import java.util.List;

/**
 * 购买信息适配器
 */

public final class BuyItemAdapter extends RecyclerView.Adapter implements FocusCallback {

    private List<LiveBuyDataItem> buyItems;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BuyItemView view = new BuyItemView(parent.getContext());
        return new BuyItemViewHolder(this, view);
    }

    /**
     * The last-row flag is set before the data, so it is already current when the data is shown.
     * With 3 items, only position 2 is flagged last.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BuyItemView) holder.itemView).setLastItem(position == buyItems.size() - 1);
        ((BuyItemView) holder.itemView).bindData(buyItems.get(position));
    }

    @Override
    public int getItemCount() {
        if (null == buyItems || buyItems.isEmpty()) {
            return 0;
        } else {
            return buyItems.size();
        }
    }

    /**
     * Keeps the caller's list reference itself, so changes to that list reach the rows only when
     * the adapter is next bound.
     */
    public void setBuyItems(List<LiveBuyDataItem> buyItems) {
        this.buyItems = buyItems;
    }
}
