/*
 * Shows a titled horizontal list of hot items and reports when D-pad focus tries to leave either
 * end of it. bindHotData fills the title and the HotSelectAdapter. dispatchKeyEvent compares the
 * list's selected position with the adapter's item count; at an edge it hands the key to the
 * LiveHotKeyListener instead of dispatching it normally.
 */
package com.tv.wellavex.ui.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.live.adapter.HotSelectAdapter;
import com.tv.wellavex.ui.main.live.model.LiveHotData;

public final class LiveHotView extends RelativeLayout {
    private TextView titleView;
    private HotSelectAdapter adapter;
    /**
     * Optional; while this is null, edge keys go through normal dispatch like any other key.
     */
    private LiveHotKeyListener keyListener;
    private DalsariaHorizontalRecyclerView recyclerView;
    public LiveHotView(@NonNull Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#80eeeeee"));
        super.addView(titleView, k.b(70, 12, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                false));
        l.a(titleView, 26.0F);
        recyclerView=new DalsariaHorizontalRecyclerView(getContext());
        super.addView(recyclerView,k.b(0,0,LayoutParams.WRAP_CONTENT,322,false));
        // The context is cast to Activity here, so building this view from a non-Activity context
        // throws ClassCastException.
        recyclerView.initLayoutManager((Activity) context);
        recyclerView.setHorizontalSpacing(l.b(0));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter=new HotSelectAdapter();
        recyclerView.setAdapter(adapter);
        // The container itself is made non-focusable, which leaves focus to its children.
        setFocusable(false);
        recyclerView.setRowHeight(322);
        l.a(recyclerView, 1920, 416 - 1);
        recyclerView.setPadding( l.b(52), l.c(40), l.b
                (52), l.c(0));
    }

    public final void bindHotData(LiveHotData hotData){
        // Null data, a null item list or an empty list changes nothing, so the previously bound
        // title and items stay on screen.
        if (hotData!=null&&hotData.getItems()!=null&&!hotData.getItems().isEmpty()){
            titleView.setText(hotData.getTitle());
            adapter.setItems(hotData.getItems());
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // Only ACTION_DOWN is intercepted; the matching ACTION_UP falls through to super. Example:
        // with 8 items and position 7 selected, DPAD_RIGHT calls onHotFocusEdge(1) and returns
        // true, so the list never sees that key.
        if (keyListener != null && recyclerView.getSelectedPosition() == adapter.getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //条目焦点达到最右值
            keyListener.onHotFocusEdge(1);
        } else if (keyListener != null && recyclerView.getSelectedPosition() == 0 && event.getAction() == KeyEvent
                .ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            //条目焦点达到最左值
            keyListener.onHotFocusEdge(2);
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    public final void setKeyListener(LiveHotKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
