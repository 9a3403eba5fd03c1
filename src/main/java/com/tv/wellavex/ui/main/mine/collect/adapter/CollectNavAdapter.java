/*
 * Drives the left navigation list, where each row is a CollectNavItemView that gets its position
 * and its CollectLeftNavData on bind. Every view created is given a NavItemClickListener bound to
 * this adapter. That listener reads navItemListener on each selection, so setNavItemListener can
 * be called before or after the views exist and the latest value is used.
 */
package com.tv.wellavex.ui.main.mine.collect.adapter;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.collect.view.CollectNavItemView;

import java.util.List;

public final class CollectNavAdapter extends Adapter implements FocusCallback {

    private List<CollectLeftNavData> navDataList;

    /**
     * Package-visible so NavItemClickListener can read it per event; while it is null, selections
     * are dropped.
     */
    ProgramFocusListener navItemListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CollectNavItemView view = new CollectNavItemView(parent.getContext());
        view.setListener(new NavItemClickListener(this));
        return new CollectNavViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((CollectNavItemView) holder.itemView).setPosition(position);
        ((CollectNavItemView) holder.itemView).bindData(navDataList.get(position));
    }

    @Override
    public int getItemCount() {
        if (navDataList == null || navDataList.isEmpty()) return 0;
        return navDataList.size();
    }

    /**
     * Keeps the list by reference and sends no change notification; getItemCount reports zero for
     * null or empty.
     */
    public void setNavData(List<CollectLeftNavData> navDataList) {
        this.navDataList = navDataList;
    }

    public void setNavItemListener(ProgramFocusListener listener) {
        this.navItemListener = listener;
    }
}
