/*
 * Looks up the title, year, tag, hot marker and divider views of one search-result row once, when
 * the row is inflated, and gives each fixed size and text-size values through helper calls.
 * SearchResultAdapter keeps the holder in the row's tag and writes the package-visible fields on
 * every bind. The divider is only set up here and is not touched afterwards.
 */
package com.tv.wellavex.ui.search;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

/**
 * Holds no data itself; SearchResultAdapter.getView fills the views for whichever result the row
 * is showing at the moment.
 */
final class SearchItemHolder {
    final TextView titleView;
    final TextView yearView;
    final TextView tagView;
    final ImageView hotView;
    private final View lineView;

    /**
     * The cast to AbsListView.LayoutParams relies on the row being inflated with its list as
     * parent and attachToRoot false, which is how SearchResultAdapter inflates it.
     */
    SearchItemHolder(final View convertView) {
        //首先进行整体缩放
        final AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams)convertView.getLayoutParams();
        layoutParams.width = AbsListView.LayoutParams.MATCH_PARENT;
        layoutParams.height = l.c(90);

        final RelativeLayout itemContainer = (RelativeLayout)convertView.findViewById(R.id.rl_search_content);

        l.b(itemContainer, -1, -1, 0, -50);

        titleView = (TextView)convertView.findViewById(R.id.txt_search_content);

        l.b(titleView, -2, -2, 50, 0);
        l.a(titleView, 34.0F);
        titleView.setMaxWidth(l.b(600));
        yearView = (TextView)convertView.findViewById(R.id.txt_search_year);

        l.b(yearView, -2, -2, 10, 0);
        l.a(yearView, 32.0F);

        tagView = (TextView)convertView.findViewById(R.id.txt_search_tag);

        l.a(tagView, 140, 44, 0, 0, 50, 0);
        l.a(tagView, 30.0F);

        hotView = (ImageView)convertView.findViewById(R.id.img_search_hotTag);

        l.a(hotView, 68, 34, 20, 0, 20, 0);

        lineView = convertView.findViewById(R.id.view_search_line);

        l.a(lineView, -1, 2, 30, 20, 30, 0);
    }
}
