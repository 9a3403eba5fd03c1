/*
 * A horizontal row of short-video tiles with a dimmed, centred title placed above it. setData
 * replaces the adapter items, sets the title and moves the selection back to the first item.
 * dispatchKeyEvent catches right-press on the last item and left-press on the first. In those
 * cases it reports code 1 or 2 to the OnItemSelectedListener and consumes the key, so focus does
 * not leave the row on its own. Every other key goes to the normal dispatch path.
 */
package com.tv.wellavex.ui.main.home.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.home.adapter.HomeShortVideoAdapter;
import com.tv.wellavex.ui.main.home.adapter.OnItemSelectedListener;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData.ShortVideoItemData;

import java.util.List;

public final class HomeShortVideoRowView extends RelativeLayout {

    private DalsariaHorizontalRecyclerView recyclerView;
    private HomeShortVideoAdapter         adapter;
    private Context                       context;
    /**
     * May be null. The edge keys are still consumed in that case, so focus stays on the edge item.
     */
    private OnItemSelectedListener                  callback;
    //标题
    private TextView                      titleView;

    public HomeShortVideoRowView(Context context) {
        super(context);
        this.context = context;
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        super.addView(recyclerView, k.b(0, 0, -2, 498, false));
        // The layout manager is set up after the recycler is added to this layout and before the
        // adapter is attached.
        recyclerView.initLayoutManager(context);
        recyclerView.setHorizontalSpacing(l.b(-16));
        // Turning clipping off lets a focused tile draw past the recycler's bounds when it scales
        // up by 1.10.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter = new HomeShortVideoAdapter();
        recyclerView.setAdapter(adapter);
        // This row is not focusable itself; focus goes to the tiles inside the recycler.
        super.setFocusable(false);

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#80eeeeee"));
        titleView.setGravity(Gravity.CENTER);
        l.a(titleView, 26.0F);
        super.addView(titleView, k.b(70, 0, -1, 52, false));

        recyclerView.setRowHeight(l.c(338));
        recyclerView.setPadding(l.b(52), l.c(45), l.b(52), l.c(0));
        l.a(recyclerView, 1920, 433);
    }

    public final void setData(List<ShortVideoItemData> data, String title) {
        adapter.setItems(data);
        titleView.setText(title);
        // Each setData call resets the selection to index 0, even when the row already showed
        // items.
        recyclerView.setSelectedPosition(0, 0);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is matched, so the ACTION_UP for the same key goes to super. For
        // example, with 5 items and index 4 selected, pressing right reports 1 and returns true.
        if (recyclerView.getSelectedPosition() == adapter.getItemCount() - 1
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (callback != null) {
                callback.onItemSelected(1);
            }
            return true;
        }
        // With index 0 selected, pressing left reports 2 and is consumed in the same way.
        if (recyclerView.getSelectedPosition() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (callback != null) {
                callback.onItemSelected(2);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void setCallback(OnItemSelectedListener callback) {
        this.callback = callback;
    }
}
