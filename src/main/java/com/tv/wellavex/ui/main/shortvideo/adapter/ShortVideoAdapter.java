/*
 * Lays out the short video screen as one list: an optional top-list header, an optional classify
 * row, then one row per extra section. Which rows exist depends only on which setters have
 * supplied non-null data. getItemCount, getItemViewType and onBindViewHolder all derive positions
 * from the same header count. The setters only store references and do not notify the list of
 * changes.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoActionListener;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoClassifyView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoExtraView;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;

import java.util.ArrayList;
import java.util.List;

public final class ShortVideoAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every row view this adapter creates, while actionListener goes only to the top
     * view.
     */
    private ActionListener homeListener;
    private ShortVideoActionListener actionListener;


    private List<ShortVideoListModel.ItemsBean> topItems;
    private ArrayList<ShortVideoExtraData> extraItems;
    private ShortVideoClassify classify;


    public ShortVideoAdapter(ActionListener actionListener) {
        this.homeListener = actionListener;
    }

    public final void setPlayListener(ShortVideoActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Counts one for each header present: with top items and classify both set this is 2, and with
     * neither it is 0.
     */
    private int getHeaderCount() {
        return (classify == null ? 0 : 1) + (topItems == null ? 0 : 1);
    }

    @Override
    public final int getItemCount() {
        return getHeaderCount() + ((extraItems == null ? 0 : extraItems.size()));
    }

    // 0: top list, 1: classify row, 2: extra section
    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the top list if present, else the classify row if present, else the first
        // extra section. Position 1 is the classify row only when both headers exist. With both
        // headers and 3 sections, positions 0 to 4 give types 0, 1, 2, 2, 2.
        if (position == 0) {
            if (topItems != null) {
                return 0;
            } else {
                return classify != null ? 1 : 2;
            }
        } else {
            return position == 1 && (topItems != null && classify != null) ? 1 : 2;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoViewHolder viewHolder = null;
        // Every type getItemViewType yields has a case here.
        switch (viewType) {
            case 0:
                ShortVideoTopView topView = (ShortVideoTopView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_short_video_top, parent, false);
                topView.layoutLabels();
                topView.setHomeListener(homeListener);
                topView.setPlayListener(actionListener);
                viewHolder = new ShortVideoViewHolder(topView);
                break;
            case 1:
                ShortVideoClassifyView classifyView = new ShortVideoClassifyView(parent.getContext(), homeListener);
                viewHolder = new ShortVideoViewHolder(classifyView);
                break;
            case 2:
                ShortVideoExtraView videoExtraView = new ShortVideoExtraView(parent.getContext(), homeListener);
                viewHolder = new ShortVideoViewHolder(videoExtraView);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShortVideoViewHolder viewHolder = (ShortVideoViewHolder) holder;

        switch (getItemViewType(position)) {
            case 0:
                ((ShortVideoTopView) (viewHolder.content)).setItems(topItems);
                break;
            case 1:
                ((ShortVideoClassifyView) viewHolder.content).setClassify(classify);
                break;
            case 2:
                ShortVideoExtraView extraView = (ShortVideoExtraView) viewHolder.content;
                // Extra sections are indexed after the headers, so with both headers position 3
                // binds extraItems.get(1). The second argument is true only for the last row of
                // the list.
                extraView.setData(extraItems.get(position - getHeaderCount()), position == getItemCount() - 1);
                break;
        }
    }

    public void setExtraItems(ArrayList<ShortVideoExtraData> extraItems) {
        this.extraItems = extraItems;
    }

    public void setTopItems(List<ShortVideoListModel.ItemsBean> items) {
        topItems = items;
    }

    public void setClassify(ShortVideoClassify classify) {
        this.classify = classify;
    }


}
