/*
 * Supplies the views of the tab strip from a list of MainTabBean that NewMainActivity fills
 * directly through getTabs. Each view receives the key, focus and click listeners set before it
 * was created, and is drawn selected when its position equals selectedPosition.
 * setSelectedPosition only records the position, so the caller must call notifyDataSetChanged
 * before the views change.
 */
package com.tv.wellavex.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.MainTabBean;
import com.tv.wellavex.ui.main.base.TabButton;

import java.util.ArrayList;

public final class TabAdapter extends RecyclerView.Adapter {

    /**
     * Shared by reference with the activity, which clears and refills it.
     */
    private ArrayList<MainTabBean> tabs = new ArrayList<>();
    /**
     * -1 means no tab is selected.
     */
    private int selectedPosition = -1;

    private View.OnKeyListener keyListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnClickListener clickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TabViewHolder.
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        MainTabBean bean = tabs.get(position);

        TabButton tabButton = tabViewHolder.tabButton;
        // Default titles exist for ids 1 to 7 and are handed to getTitle; other ids, such as 20
        // and 21, pass an empty string.
        String title = "";
        switch (bean.getId()) {
            case 1:
                title = "分类";
                break;
            case 2:
                title = "直播";
                break;
            case 3:
                title = "短视频";
                break;
            case 4:
                title = "电影";
                break;
            case 5:
                title = "电视剧";
                break;
            case 6:
                title = "综艺";
                break;
            case 7:
                title = "VIP精选";
                break;
        }
        tabButton.setText(bean.getTitle(title));
        tabViewHolder.tabButton.setSelected(position == selectedPosition);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Listeners are attached only here, so a listener set after a view exists never reaches
        // that view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_tab, parent, false);
        //事件设置
        if (keyListener != null)
            v.setOnKeyListener(keyListener);
        if (focusListener != null)
            v.setOnFocusChangeListener(focusListener);
        if (clickListener != null)
            v.setOnClickListener(clickListener);

        com.bumptech.glide.l.a(v);
        return new TabViewHolder(this, v);
    }

    @Override
    public final int getItemCount() {
        return tabs.size();
    }

    @Override
    public final long getItemId(int position) {
        return tabs.get(position).getId();
    }

    public final ArrayList<MainTabBean> getTabs() {
        return tabs;
    }

    /**
     * Returns true only when the position changes; for example, with 2 selected, a call with 2
     * returns false. No redraw happens here.
     */
    public final boolean setSelectedPosition(int position) {
        boolean result = false;
        if (position != selectedPosition) {
            selectedPosition = position;
            result = true;
        }

        return result;
    }

    public final void setKeyListener(View.OnKeyListener listener) {
        keyListener = listener;
    }

    public final void setFocusListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public final void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
