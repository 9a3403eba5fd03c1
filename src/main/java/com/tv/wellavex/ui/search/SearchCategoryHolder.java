/*
 * Makes one category row of the search screen's category list clickable. A click moves the
 * selected look from the row at the activity's categoryIndex to the clicked row, asks the activity
 * to switch to that category, and then records the new index. The state it works on is the
 * SearchActivity's categoryList and categoryIndex, so the holder only acts when its view sits
 * inside a SearchActivity.
 */
package com.tv.wellavex.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

/**
 * Bound to a single row, so the position passed in must stay that row's index for as long as the
 * holder is in use.
 */
final class SearchCategoryHolder implements View.OnClickListener {
    final TextView categoryView;
    private final int position;

    /**
     * The row's LayoutParams are cast to AbsListView.LayoutParams, so itemView must already carry
     * params from an AbsListView parent, or the cast fails.
     */
    public SearchCategoryHolder(View itemView, int position) {
        this.position = position;

        final AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)itemView.getLayoutParams();
        layoutParams.width = AbsListView.LayoutParams.MATCH_PARENT;
        layoutParams.height = l.c(104);

        categoryView = (TextView)itemView.findViewById(R.id.txt_search_category);
        // Only the text view listens for clicks, not the whole row.
        categoryView.setOnClickListener(this);

        l.a(categoryView, 34.0F);
        l.a(categoryView, -1, 104, 32, -60, 32, 0);
    }

    @Override
    public final void onClick(final View v) {
        final Context context = v.getContext();
        // In any other host context the click is ignored.
        if (context instanceof SearchActivity) {
            final SearchActivity activity = (SearchActivity)context;
            // Both this lookup and the one for the clicked row use the index directly as a child
            // index, and each child must be a FrameLayout whose first child is the view that gets
            // the background.
            final FrameLayout current = (FrameLayout)activity.categoryList.getChildAt(activity.categoryIndex);
            // The old row is updated before categoryIndex changes, because the index still points
            // at it here; clicking the selected row again hits the same child twice and ends with
            // the default drawable.
            k.a(current.getChildAt(0), R.drawable.sel_search_category);
            final FrameLayout clicked = (FrameLayout)activity.categoryList.getChildAt(position);
            k.a(clicked.getChildAt(0), R.drawable.sel_search_category_default);
            activity.setCategory(position);
            activity.categoryIndex = position;
        }
    }
}
