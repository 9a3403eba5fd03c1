/*
 * Lists series items with two row kinds: 0 for videos drawn by VideoItemView, 1 for ads inflated
 * from view_series_ad_item. Video rows send focus changes back here, and only the position goes on
 * to a SeriesListListener. Ad rows receive the setAdView listener only if it was set before they
 * were created.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.ui.shortvideo.series.view.DownloadListener;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemAdView;
import com.tv.wellavex.ui.shortvideo.series.view.VideoItemListener;
import com.tv.wellavex.ui.shortvideo.series.view.VideoItemView;

import java.util.ArrayList;
import java.util.List;

public final class SeriesListAdapter extends RecyclerView.Adapter implements VideoItemListener {

    /**
     * Never reassigned: appendItems and replaceItems change it in place, so getItems returns the
     * live list.
     */
    private List<ItemsBean> items=new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            VideoItemView itemView = new VideoItemView(parent.getContext());
            itemView.setListener(this);
            holder = new SeriesListViewHolder(this,itemView);
        } else {
            // The layout's root must be a SeriesItemAdView, because it is cast to that type when a
            // download listener is set. Passing false leaves attaching to RecyclerView.
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_series_ad_item, parent,false);
            l.a(adView);
            if (k.c()) {
                l.c(adView, 23, 0, 0, k.c() ? -50 : 0);
            }
            //在给广告生成对象的时候给他传递广告下载的点击事件
            if (this.adView!=null){
                ((SeriesItemAdView)adView).setDownloadListener(this.adView);
            }
            holder = new SeriesListViewHolder(this,adView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((VideoItemView) holder.itemView).onItemSelected(position);
            ((VideoItemView) holder.itemView).bindData(items.get(position));
        } else {
            ItemsBean item = items.get(position);
            // Ad rows with a null param skip every step below and keep whatever a recycled view
            // last showed.
            if (item.param != null) {
                // The first item's id, whatever its type, is the related id for both the report
                // and the ad view.
                String relateId=items.get(0).id;
                ApiClient.reportAdClick(item.id,0,relateId);
                ((SeriesItemAdView)holder.itemView).setReportInfo(item.id,relateId);
                k.a(item.param.getPic(), (ImageView) holder.itemView.findViewById(R.id.ad_image),0);
                // Only type "2" rows carry their extra as the tag. The else clears it so a
                // recycled view drops an earlier ad's tag.
                if ("2".equals(item.type)) {
                    holder.itemView.setTag(item.extra);
                } else {
                    holder.itemView.setTag(null);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //是否是广告
        return items.get(position).isAd()?1:0;
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    public void appendItems(List<ItemsBean> items) {
        if (this.items != null && items != null && !items.isEmpty()) {
            // The old size is the first new index: with 5 rows and 3 appended, rows 5 to 7 are
            // announced.
            int footIndex = this.items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(footIndex, items.size());
        }
    }

    private SeriesListListener listener;

    @Override
    public void onFocusChanged(boolean hasFocus, int position) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Does not notify the view, so the caller must refresh it; a null argument throws from addAll.
     */
    public void replaceItems(List<ItemsBean> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public ItemsBean getItem(int position) {
        // Positions at or past the end give null: with 3 items, position 3 gives null.
        return position < items.size() ? items.get(position) : null;
    }

    public void setListener(SeriesListListener listener) {
        this.listener = listener;
    }
    private DownloadListener adView;
    public void setAdView(DownloadListener view){
        this.adView=view;
    }
}
