/*
 * Feeds a list of filter menu entries into a RecyclerView, one MenuChooseItemView per entry. Each
 * view gets a SecondMenuChooseForwarder, which reads this adapter's listener field when an entry
 * is chosen, so setListener works before or after the views exist. setData only stores the list
 * reference and does not notify the view.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.classify.bean.VideoMenuChooseData;
import com.tv.wellavex.ui.video.classify.dialog.view.MenuChooseItemView;

import java.util.List;

public final class SecondMenuChooseAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<VideoMenuChooseData> menuItems;//筛选菜单集合

    /**
     * Package-private so SecondMenuChooseForwarder can read it; while it is null, choices are
     * dropped.
     */
    OnSecondMenuChooseListener listener;//筛选菜单选中回调

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuChooseItemView menuItemView = new MenuChooseItemView(parent.getContext());
        menuItemView.setOnMenuChosenListener(new SecondMenuChooseForwarder(this));
        return new SecondMenuChooseViewHolder(this, menuItemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MenuChooseItemView) holder.itemView).bindData(menuItems.get(position));
    }

    @Override
    public final int getItemCount() {
        // A null or empty list gives 0, so onBindViewHolder is never asked for a row then.
        return menuItems != null && !menuItems.isEmpty() ? menuItems.size() : 0;
    }

    public final void setData(List<VideoMenuChooseData> menuChooseData) {
        this.menuItems = menuChooseData;
    }

    public final void setListener(OnSecondMenuChooseListener listener) {
        this.listener = listener;
    }
}
