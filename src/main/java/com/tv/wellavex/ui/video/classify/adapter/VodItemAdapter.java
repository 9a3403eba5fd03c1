/*
 * Shows a mixed list of VodItem entries, building one of three views per item: an add-live-source
 * view, an MV entry view or an album view. Each view's events go through a small wrapper that
 * reads the matching listener field here when the event fires, so listeners may be set before or
 * after views exist. The view type is derived from the item's flags both when views are created
 * and when they are bound, which keeps the cast on bind in step with the created view.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.k;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.classify.view.AlbumNavView;
import com.tv.wellavex.ui.video.classify.view.LiveSourceItemView;
import com.tv.wellavex.ui.video.classify.view.SearchEntryView;

import java.util.List;

public final class VodItemAdapter extends RecyclerView.Adapter implements FocusCallback {

    // callbacks
    LiveSourceCallback liveSourceListener;
    /**
     * Package-private, like the other callback fields, so the wrapper classes can read them at
     * event time.
     */
    PositionCallback positionListener;
    MvPlayCallback mvListener;
    // data
    private List<VodItem> items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type outside 0 to 2, and resolveViewType never returns one.
        LeanbackRelativeLayout<VodItem> view = null;
        switch (viewType) {
            case 0:
                view = new LiveSourceItemView(parent.getContext());
                ((LiveSourceItemView) view).setListener(new LiveSourceClickWrapper(this));
                break;

            case 1:
                view = new SearchEntryView(parent.getContext());
                // The play listener is attached only when k.c() holds at creation time; otherwise
                // this view gets no listener here.
                if(k.c()) {
                    ((SearchEntryView) view).setListener(new MvPlayWrapper(this));
                }
                break;

            case 2:
                view = new AlbumNavView(parent.getContext());
                ((AlbumNavView) view).setShoppingListener(new PositionWrapper(this));
                break;
        }
        return new VodItemViewHolder(this, view);
    }

    @Override
    public final int getItemViewType(int position) {
        return resolveViewType(position);
    }

    private int resolveViewType(int position) {
        // isAddLiveSource takes precedence over isMV, so an item with both flags becomes type 0.
        // Items are read by index, so a list must be set and the position must be in range.
        return items.get(position).isAddLiveSource() ? 0 :
                items.get(position).isMV() ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the item at this position, so each cast matches the view built
        // for that same type.
        switch (resolveViewType(position)) {
            case 0:
                ((LiveSourceItemView) holder.itemView).bindData(items.get(position));
                break;

            case 1:
                ((SearchEntryView) holder.itemView).bindData(items.get(position));
                break;

            case 2:
                ((AlbumNavView) holder.itemView).onItemSelected(position);
                ((AlbumNavView) holder.itemView).bindData(items.get(position));
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public final void setItems(List<VodItem> items) {
        // Replaces the list without notifying the RecyclerView; the caller must trigger a refresh.
        this.items = items;
    }

    public final void setLiveSourceListener(LiveSourceCallback liveSourceListener) {
        this.liveSourceListener = liveSourceListener;
    }

    public final void setPositionListener(PositionCallback positionListener) {
        this.positionListener = positionListener;
    }

    public final void setMvListener(MvPlayCallback mvListener) {
        this.mvListener = mvListener;
    }
}
