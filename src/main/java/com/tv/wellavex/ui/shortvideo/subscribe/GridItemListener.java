/*
 * Reacts to selection changes in the three-column grid. It starts loading the next page one row
 * before the end and shows the bottom tip on the last row once every page is loaded. It also shows
 * the top shade once the selection passes position 8. It reads and writes the activity's
 * package-visible paging fields, which it shares with the other listeners.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.leanback.googlebase.BaseScrollListener;

final class GridItemListener extends BaseScrollListener {//方向键滚动监听

    private ShortVideoSubscribeInfoActivity activity;

    GridItemListener(ShortVideoSubscribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewHolderSelected(android.support.v7.widget.RecyclerView recyclerView, android.support.v7.widget.RecyclerView.ViewHolder itemView, int position, int lastPosition) {
        super.onChildViewHolderSelected(recyclerView, itemView, position, lastPosition);
        // position / 3 is the selected row and (count - 1) / 3 is the last row, so this fires on
        // the second-to-last row. With 30 items the last row is 9, so positions 24 to 26 trigger
        // the load.
        if (position > 0 && position / 3 == (activity.itemAdapter.getItemCount() - 1) / 3 - 1 && k.b()) {
            if (!activity.loading && activity.page <= activity.maxPage) {
                activity.loading = true;
                activity.refreshing = false;
                activity.loadPage(activity.tid, activity.page);
            }
        }

        if (position / 3 < (activity.itemAdapter.getItemCount() - 1) / 3) {
            l.a(activity.gridView, 1490, ViewGroup.LayoutParams.WRAP_CONTENT, 394, 101, 0, 0);
            activity.bottomTipLayout.setVisibility(View.GONE);
        } else if (position > 0 && position / 3 == (activity.itemAdapter.getItemCount() - 1) / 3 ) {
            if (activity.page > activity.maxPage){
                //已经加载到最后了
                l.a(activity.gridView, 1490, ViewGroup.LayoutParams.WRAP_CONTENT, 394, 101, 0, 90);
                activity.bottomTipLayout.setVisibility(View.VISIBLE);
            }
        }
        if (position >= 8) {
            activity.topShade.setVisibility(View.VISIBLE);
        } else {
            activity.topShade.setVisibility(View.GONE);
        }
    }
}
