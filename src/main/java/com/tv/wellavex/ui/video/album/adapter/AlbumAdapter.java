/*
 * Supplies AlbumItemView tiles to a RecyclerView from a list of AlbumListBeanVM items. The setters
 * only store values. topId, catName and the collect view are read in onCreateViewHolder and handed
 * to each new tile, so they must be set before tiles are created; later changes do not reach views
 * already built. Binding then pushes the item at each position into its tile.
 */
package com.tv.wellavex.ui.video.album.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.album.view.AlbumCollectView;
import com.tv.wellavex.ui.video.album.view.AlbumItemView;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;

import java.util.List;

public final class AlbumAdapter extends RecyclerView.Adapter implements FocusCallback

{

    private AlbumCollectView collectView;

    private List<AlbumListBeanVM> items;

    private String topId;

    private String catName;


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        AlbumItemView itemView = new AlbumItemView(
                parent.getContext(), topId, catName);
        itemView.setCollectView(collectView);
        itemView.setItemListener(null);
        return new AlbumViewHolder(this, itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((AlbumItemView)holder.itemView).bindData(items.get(position));
    }

    @Override
    public final int getItemCount()
    {
        if ((items != null) && (!items.isEmpty())) {
            return items.size();
        }
        else {
            return 0;
        }
    }

    public final void setCollectView(AlbumCollectView collectView)
    {
        this.collectView = collectView;
    }

    public final void setTopId(String topId)
    {
        this.topId = topId;
    }

    public final void setCatName(String catName)
    {
        this.catName = catName;
    }

    public final void setItems(List<AlbumListBeanVM> items)
    {
        this.items = items;
    }
}
