/*
 * Turns a list of short-video channels into a grid of tiles. Subscribed channels come first,
 * padded with unsubscribed ones up to 15, then a trailing "更多" tile. setClassifyList rebuilds the
 * shown list and refreshes the grid. Binding hands each tile three things: a background slot, the
 * whole shown list, and its own channel.
 */
package com.tv.wellavex.ui.main.shortvideo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.item.ClassifyItemView;

import java.util.ArrayList;
import java.util.List;

public final class ShortVideoClassifyAdapter
        extends RecyclerView.Adapter
        implements FocusCallback {
    /**
     * Tiles in display order, including the trailing "更多" entry; it is the only list that binding
     * and the item count read.
     */
    private List<ShortVideoClassifyInfo> displayList = new ArrayList<>();
    private List<ShortVideoClassifyInfo> subscribedList = new ArrayList<>(); //已订阅的频道
    private List<ShortVideoClassifyInfo> unsubscribedList = new ArrayList<>();  //未订阅的频道
    private List<ShortVideoClassifyInfo> sourceList = new ArrayList<>();
    private ActionListener parentFragment;

    public ShortVideoClassifyAdapter(ActionListener parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClassifyItemView itemView = new ClassifyItemView(parent.getContext(), parentFragment);
        return new ClassifyViewHolder(this, itemView);
    }

    /**
     * The tile's background slot is set before bindData, so the redraw uses the current slot.
     * Position 7 gives slot 1, so backgrounds repeat every six tiles.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClassifyItemView) holder.itemView).onItemSelected(position % 6);
        ((ClassifyItemView) holder.itemView).setSubscribeList(displayList);
        ((ClassifyItemView) holder.itemView).bindData(displayList.get(position));
    }

    @Override
    public final int getItemCount() {
        // An empty list counts as 0 tiles, the same as null.
        return displayList != null && !displayList.isEmpty() ? displayList.size() : 0;
    }

    /**
     * For null or empty input the lists are cleared and the tiles go. Every tile is handed
     * displayList, the tiles as shown with "更多" last.
     */
    public final void setClassifyList(List<ShortVideoClassifyInfo> classifyList) {
        // All three derived lists are cleared before the new input is split, so a call replaces
        // the old tiles rather than adding to them.
        displayList.clear();
        unsubscribedList.clear();
        subscribedList.clear();
        sourceList = classifyList;

        if (classifyList != null && !classifyList.isEmpty()) {
            for (ShortVideoClassifyInfo info : classifyList) {
                if (info != null) {
                    // Only an is_sub of exactly "1" counts as subscribed; any other value,
                    // including null, goes to unsubscribed. Null entries are dropped.
                    if ("1".equals(info.getIs_sub())) {
                        subscribedList.add(info);
                    } else {
                        unsubscribedList.add(info);
                    }
                }
            }
            // When nothing is unsubscribed, every subscribed channel is shown, however many there
            // are.
            if (unsubscribedList.size() <= 0) {
                displayList.addAll(subscribedList);
            } else {
                // With 15 or more subscribed channels, no unsubscribed channel is shown.
                if (subscribedList.size() >= 15) {
                    displayList.addAll(subscribedList);
                } else {
                    displayList.addAll(subscribedList);
                    // Slots left in the 15-tile budget: with 9 subscribed, loseCount is 6. If
                    // there are 10 unsubscribed, only the first 6 are taken, giving 15 tiles plus
                    // "更多".
                    int loseCount = 15 - subscribedList.size();
                    if (unsubscribedList.size() <= loseCount) {
                        displayList.addAll(unsubscribedList);
                    } else {
                        for (int i = 0; i < loseCount; i++) {
                            displayList.add(unsubscribedList.get(i));
                        }
                    }
                }
            }
            // The extra tile takes the id of the first input entry. It is added whenever the input
            // is non-empty, even if every entry was null.
            ShortVideoClassifyInfo moreInfo = new ShortVideoClassifyInfo();
            moreInfo.setId(classifyList.get(0).getId());
            moreInfo.setName("更多");
            displayList.add(moreInfo);
        }
        // This runs on the empty path too, so the grid shows no tiles after null or empty input.
        notifyDataSetChanged();
    }
}
