/*
 * Renders one row of the live overview page: a title over a horizontal list driven by a
 * LiveExtraAdapter, plus an optional logo. bindRow reads the row's type code and the hot-open flag
 * to choose the item type, row height, list size and logo, then sets the adapter again.
 * dispatchKeyEvent reports D-pad presses past the first or last item to a LiveRowKeyListener as
 * edge code 2 or 1 and consumes those keys.
 */
package com.tv.wellavex.ui.main.live.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.live.adapter.LiveExtraAdapter;
import com.tv.wellavex.ui.main.live.model.LiveExtraData;

/**
 * Description:直播综合页每行显示的View
 */
@SuppressLint("ViewConstructor")
public final class LiveRowView extends RelativeLayout {
    private DalsariaHorizontalRecyclerView recyclerView;
    private LiveExtraAdapter adapter;
    /**
     * Static, so every row shares it. It is added to the list height when no logo is shown; for
     * example, a type 1 row gets 50 + 383 = 433.
     */
    private static int BOTTOM_OFFET = 50;//未显示logo时列表额外增加的高度
    private TextView titleView;
    private LiveRowKeyListener rowKeyListener;
    /**
     * Holds the logo added by the last hot-open bind. A new one is made on each such bind, and it
     * is removed on the next bind of a type 1 or 2 row.
     */
    private View logoView;
    public LiveRowView(@NonNull Context context) {
        super(context);
        recyclerView=new DalsariaHorizontalRecyclerView(getContext());
        super.addView(recyclerView,k.b(0,0,LayoutParams.WRAP_CONTENT,498,false));
        // The context must be an Activity; any other context makes this cast throw.
        recyclerView.initLayoutManager((Activity) context);
        recyclerView.setHorizontalSpacing(l.b(-16));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // The adapter is built with an empty RowsBean until bindRow supplies the real row.
        adapter=new LiveExtraAdapter(new LiveExtraData.RowsBean());
        recyclerView.setAdapter(adapter);
        setFocusable(false);
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#80eeeeee"));
        titleView.setGravity(Gravity.CENTER);
        l.a(titleView, 26.0F);
        super.addView(titleView, k.b(70, 0, LayoutParams.MATCH_PARENT, 52, false));
    }

    /**
     * 绑定当前条目数据
     */
    public final void bindRow(LiveExtraData.RowsBean rowData,boolean isHotOpen){
        // A type other than "1" or "2" keeps horizontal_common but leaves row height, padding,
        // list size and logo exactly as the previous bind set them.
        String itemType="horizontal_common";
        if ("1".equals(rowData.getType())){
            itemType="horizontal_common";
            recyclerView.setRowHeight(l.c(338));
            recyclerView.setPadding(l.b(52), l.c(45), l.b
                    (52), l.c(0));
            if (isHotOpen){
                l.a(recyclerView, 1920, 499);
                if (logoView != null) {
                    // The old logo is removed before a new one is made, so rebinding a recycled
                    // row never leaves two logos in place.
                    super.removeView(logoView);
                }
                logoView=new View(getContext());
                k.a(logoView,R.drawable.logo_dbysks);
                super.addView(logoView,k.b(70,405,236,44,false));
            }else{
                if (logoView!=null){
                    super.removeView(logoView);
                }
                l.a(recyclerView, 1920, BOTTOM_OFFET + 383);
            }
        }
        else if ("2".equals(rowData.getType())){
            itemType="vertical_movie_tv";
            recyclerView.setRowHeight(l.c(454));
            recyclerView.setPadding(l.b(52), l.c(45), l.b
                    (52), l.c(0));
            if (isHotOpen){
                // 498 + 116 = 614 is used when the logo is shown; without the logo the list gets
                // 50 + 498 = 548.
                l.a(recyclerView, 1920, 498 + 116);
                if (logoView != null) {
                    super.removeView(logoView);
                }
                logoView=new View(getContext());
                k.a(logoView,R.drawable.logo_dbysks);
                super.addView(logoView,k.b(70,520,236,44,false));
            }else{
                if (logoView!=null){
                    super.removeView(logoView);
                }
                l.a(recyclerView, 1920, BOTTOM_OFFET + 498);
            }
        }
        adapter.setRecommendType(itemType);
        titleView.setText(rowData.getTitle());
        adapter.setRowData(rowData);
        // The same adapter is set again after its type and row data have changed, so the list is
        // handed it anew with the new contents.
        recyclerView.setAdapter(adapter);
    }
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        // Same edge rule as the hot list, and only on ACTION_DOWN. DPAD_RIGHT at the last position
        // reports 1 and DPAD_LEFT at position 0 reports 2, each consuming the key; everything
        // else, including ACTION_UP, goes to super.
        if (rowKeyListener != null && recyclerView.getSelectedPosition() == adapter.getItemCount() - 1 && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            //条目焦点达到最右值
            rowKeyListener.onRowFocusEdge(1);
        } else if (rowKeyListener != null && recyclerView.getSelectedPosition() == 0 && event.getAction() == KeyEvent
                .ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            //条目焦点达到最左值
            rowKeyListener.onRowFocusEdge(2);
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    public final void setRowKeyListener(LiveRowKeyListener rowKeyListener) {
        this.rowKeyListener = rowKeyListener;
    }
}
