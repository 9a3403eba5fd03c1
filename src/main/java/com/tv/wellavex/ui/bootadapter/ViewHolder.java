/*
 * Holds one inflated row view and caches its child views by id so repeated binds of a recycled row
 * skip findViewById.
 */
package com.tv.wellavex.ui.bootadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolder {

    private View rootView;

    private SparseArray<View> viewCache;

    /**
     * 构造函数
     *  @param context    上下文对象
     * @param layoutId   视图布局文件ID
     * @param position   数据索引
     * @param parent     父视图对象
     */
    public ViewHolder(Context context, int layoutId, int position, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how BaseListAdapter.getView finds this holder again when the row is recycled.
        rootView.setTag(this);
        viewCache = new SparseArray<>();
    }

    /**
     * 获取根视图对象
     */
    public final View getRootView() {
        return rootView;
    }

    /**
     * 获取指定ID的控件对象，并缓存列表中已获取的对象
     *
     * @param viewId   控件ID
     * @param <T>      泛型参数，获取控件对象时不用强制转换
     */
    public final <T extends View> T findView(int viewId) {
        // A cached null counts as a miss, so an id absent from the layout is searched for again on
        // each call.
        View targetView = viewCache.get(viewId);

        if (targetView == null) {
            targetView = rootView.findViewById(viewId);
            viewCache.put(viewId, targetView);
        }

        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) targetView;
    }
}
