/*
 * Base ListView adapter that keeps a list of items and one layout id and leaves only data binding
 * to subclasses. getView inflates a new ViewHolder when no view is recycled. Otherwise it recovers
 * the holder from the recycled view's tag, then calls bindViewHolder with the position and returns
 * the holder's root view.
 */
package com.tv.wellavex.ui.bootadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 模仿系统默认{@link BaseAdapter}封装的ListView基本适配器，内部使用ViewHolder提高列表的性能
 */

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context context;

    private int layoutId;

    private List<T> items;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param layoutId 布局文件ID
     * @param items 数据集
     */
    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = (items != null) ? items : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);

    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items move in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        Context context = this.context;
        int layoutId = this.layoutId;
        ViewHolder itemHolder = null;
        if (convertView == null) {
            itemHolder = new ViewHolder(context, layoutId, position, parent);
        } else {
            // Relies on every recycled view being a root made by ViewHolder, whose constructor
            // stores the holder as its tag.
            itemHolder = (ViewHolder) convertView.getTag();
        }

        // Called for new and recycled rows alike, so subclasses must set every view state on each
        // call.
        bindViewHolder(itemHolder, position);
        return itemHolder.getRootView();
    }

    /**
     * 绑定数据到控件上
     */
    protected abstract void bindViewHolder(ViewHolder itemHolder, int position);

}
