/*
 * Builds the live page's vertical list from one LiveData: an optional top row, an optional hot
 * row, then one row view per extra-data row. resolveViewType maps each position to one of three
 * view types using the has-flags. getItemCount also records in topOffset how many header rows come
 * before the extra rows, and onBindViewHolder uses that offset to index the extra rows. The
 * adapter is the key listener of the hot and row views, and forwards each focus-edge position to
 * an OnPositionChangeListener.
 */
package com.tv.wellavex.ui.main.live.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.common.view.CommonTopRowView;
import com.tv.wellavex.ui.main.live.model.LiveData;
import com.tv.wellavex.ui.main.live.model.LiveExtraData.RowsBean;
import com.tv.wellavex.ui.main.live.view.LiveHotKeyListener;
import com.tv.wellavex.ui.main.live.view.LiveHotView;
import com.tv.wellavex.ui.main.live.view.LiveRowKeyListener;
import com.tv.wellavex.ui.main.live.view.LiveRowView;

import java.util.List;

/**
 * 直播页 根布局 适配器
 */
public final class LiveAdapter extends RecyclerView.Adapter
        implements FocusCallback, LiveRowKeyListener, LiveHotKeyListener {

    /**
     * Receives focus-edge positions; it stays null until setItemListener is called, and edge
     * events are dropped until then.
     */
    private OnPositionChangeListener itemListener;
    private LiveData liveData;

    /**
     * Number of header rows (top and hot) ahead of the first extra row, so 0, 1 or 2. It is
     * recomputed on every getItemCount call.
     */
    private int topOffset = 0;

    private ActionListener host;
    private View rootView;

    /**
     * liveData must be non-null, because getItemCount and resolveViewType read its flags without a
     * check.
     */
    public LiveAdapter(LiveData liveData, ActionListener host, View rootView) {
        this.liveData = liveData;
        this.host = host;
        this.rootView = rootView;
    }

    /**
     * A null argument is ignored and the current data is kept; any other value replaces it and
     * redraws the whole list.
     */
    public final void setLiveData(LiveData data) {
        if (data != null) {
            liveData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup itemView, int viewType) {
        // View type 0 is the top row, 1 is the hot row and 2 is an extra row. The hot and row
        // views get this adapter as their key listener, so their focus-edge events come back here.
        View view = null;
        switch (viewType) {
            case 0:
                view = new CommonTopRowView(itemView.getContext(), host, "live", true, rootView);
                break;
            case 1:
                view = new LiveHotView(itemView.getContext());
                ((LiveHotView) view).setKeyListener(this);
                break;
            case 2:
                view = new LiveRowView(itemView.getContext());
                ((LiveRowView) view).setRowKeyListener(this);
                break;
        }

        return new LiveViewHolder(this, view);
    }

    @Override
    public final int getItemViewType(int position) {
        return resolveViewType(position);
    }

    /**
     * Position 0 takes the first section present, in the order top, hot, extra. Position 1 is the
     * hot row only when the top row is also present, otherwise it is an extra row. Positions 2 and
     * later are extra rows. Example: with no top row but a hot row, position 0 gives 1 and
     * position 1 gives 2. If no branch matches, the default 0 is returned.
     */
    private int resolveViewType(int position) {
        int viewType = 0;
        switch (position) {
            case 0:
                if (liveData.isHasTopData()) {
                    viewType = 0;
                } else if (liveData.isHasHotData()) {
                    viewType = 1;
                } else if (liveData.isHasExtraData()) {
                    viewType = 2;
                }
                break;
            case 1:
                if (liveData.isHasTopData()) {
                    if (liveData.isHasHotData()) {
                        viewType = 1;
                    } else if (liveData.isHasExtraData()) {
                        viewType = 2;
                    }
                } else {
                    viewType = 2;
                }
                break;
            default:
                if (liveData.isHasExtraData()) {
                    viewType = 2;
                }
        }
        return viewType;
    }

    @SuppressLint("RecyclerView")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = resolveViewType(position);
        switch (viewType) {
            case 0:
                if (liveData.getLiveTopData().getItems() != null) {
                    ((CommonTopRowView) holder.itemView).setItems(liveData.getLiveTopData().getItems());
                }
                break;
            case 1:
                if (liveData.getLiveHotData().getItems() != null) {
                    ((LiveHotView) holder.itemView).bindHotData(liveData.getLiveHotData());
                }
                break;
            case 2:
                List<RowsBean> rows = liveData.getLiveExtraData().getRows();
                if (rows != null) {
                    // Calling getItemCount here also refreshes topOffset before the next line uses
                    // it. Example: with top and hot rows present and 4 extra rows, the count is 6
                    // and topOffset is 2, so position 5 binds rows.get(3) as the last row.
                    boolean isLastRow = position == getItemCount() - 1;

                    ((LiveRowView) holder.itemView).bindRow(rows.get(position - topOffset), isLastRow);
                }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        if (liveData.isHasTopData()) {
            count++;
        }
        if (liveData.isHasHotData()) {
            count++;
        }
        // topOffset is assigned before the extra rows are added, so it counts only the header
        // sections.
        topOffset = count;
        if (liveData.isHasExtraData()) {
            count += liveData.getLiveExtraData().getRows().size();
        }

        return count;
    }

    @Override
    public final void onRowFocusEdge(int position) {
        if (itemListener != null) {

            itemListener.onPositionChanged(position);
        }
    }

    @Override
    public final void onHotFocusEdge(int position) {
        if (itemListener != null) {

            itemListener.onPositionChanged(position);
        }
    }

    public final void setItemListener(OnPositionChangeListener listener) {
        itemListener = listener;
    }
}
