/*
 * Shows short-video items in a list, creating a focusable item view for each normal entry and a
 * fixed-size blank spacer for each ad. Each item view reports confirms to the adapter, which
 * forwards them to its own listener, so the dialog learns the chosen position.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.ShortVideoListModel;

import java.util.ArrayList;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter implements ItemSelectListener {


    /**
     * The constructor replaces this default with the caller's own list object, not a copy.
     */
    private List<ShortVideoListModel.ItemsBean> items = new ArrayList<>();


    private ItemSelectListener listener;


    public VideoListAdapter(List<ShortVideoListModel.ItemsBean> items) {
        this.items = items;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 is a normal item and type 1 is an ad, as decided in getItemViewType.
        if (viewType == 0) {

            VideoListItemView view = new VideoListItemView(parent.getContext());

            view.setListener(this);

            return new VideoListViewHolder(this, view);

        } else {


            View view = new View(parent.getContext());

            view.setLayoutParams(new ViewGroup.LayoutParams(com.bumptech.glide.l.b(448), com.bumptech.glide.l.c(50)));

            return new VideoListViewHolder(this, view);
        }

    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Spacer rows have nothing to bind.
        if (getItemViewType(position) == 0) {

            VideoListItemView itemView = (VideoListItemView) holder.itemView;

            itemView.bindData(items.get(position));

            // Stores the position on the view so its confirm callback can report which row was
            // chosen.
            itemView.onItemSelected(position);

        }
    }


    @Override
    public final int getItemViewType(int position) {

        // The type is read from the item on each call, so an item's ad flag decides both the
        // holder that is created and whether it gets bound.
        return items.get(position).isAd() ? 1 : 0;

    }


    @Override
    public final int getItemCount() {

        return items.size();

    }


    public final void setListener(ItemSelectListener listener) {

        this.listener = listener;

    }


    @Override
    public final void onItemSelected(boolean enter, int position) {

        if (listener != null) {

            listener.onItemSelected(enter, position);

        }
    }
}
