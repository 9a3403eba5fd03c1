/*
 * Supplies the names for the search screen's category list, one row per entry of the
 * search_category string array. Each row's text is set through a SearchCategoryHolder kept as the
 * view's tag. updateCategoryCounts rewrites the names with a count in the brackets format and then
 * tells the list to redraw.
 */
package com.tv.wellavex.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.SubtotalBean;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {

    /**
     * Indexed by list position. After updateCategoryCounts, some entries carry a count suffix and
     * the rest are plain names.
     */
    private String[] categoryNames;
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
        categoryNames = context.getResources().getStringArray(R.array.search_category);
    }

    /**
     * 更新分类数量
     */
    public final void updateCategoryCounts(final List<SubtotalBean> subtotals) {
        // Builds from the names in resources rather than from the current entries, so each call
        // starts from plain names. An empty list leaves every row without a count.
        categoryNames = context.getResources().getStringArray(R.array.search_category);
        for (SubtotalBean subtotal : subtotals) {
            String videoCount;
            // Counts above 999 show as "999+". For example, 1500 gives "999+" while 42 gives "42".
            if (subtotal.videoCount > 999) {
                videoCount = "999+";
            } else {
                videoCount = String.valueOf(subtotal.videoCount);
            }
            // Types below 6 use their value as the position, and higher types are shifted down by
            // two, so type 8 fills position 6. SearchActivity uses the same offset in
            // THE_AMOUNT_OF_CATEGORY_HIDED. A type that maps outside the array makes the write
            // throw.
            if (subtotal.videoType < 6) {
                categoryNames[subtotal.videoType] = context.getResources().getString(R.string.brackets, categoryNames[subtotal.videoType], videoCount);

            } else {
                categoryNames[subtotal.videoType - 2] = context.getResources().getString(R.string.brackets, categoryNames[subtotal.videoType - 2], videoCount);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return categoryNames.length;
    }

    @Override
    public final Object getItem(int arg0) {
        return categoryNames[arg0];
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(int index, View view, ViewGroup arg2) {
        SearchCategoryHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_category, arg2, false);
            holder = new SearchCategoryHolder(view, index);
            view.setTag(holder);
        } else {
            holder = (SearchCategoryHolder) view.getTag();
        }
        // Rows are recycled, so the text is set on every call from the current categoryNames, not
        // only when the view is inflated.
        holder.categoryView.setText(categoryNames[index]);
        return view;
    }

}
