/*
 * Shows one titled horizontal row of extra items: a recycler view fed by an ExtraRowAdapter, a
 * title text and, on the first row only, a logo view. bindRow picks sizes, padding and the
 * adapter's layout style from the row type. dispatchKeyEvent reports left and right presses at the
 * row's ends to the ActionListener instead of passing them on.
 */
package com.tv.wellavex.ui.main.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.common.adapter.ExtraRowAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;

public final class CommonExtraRowView extends RelativeLayout {
    private TextView titleView;
    private DalsariaHorizontalRecyclerView recyclerView;
    private ExtraRowAdapter adapter;
    /**
     * Added to 383 or 498 for rows that are not first, which gives 433 and 548.
     */
    private static int baseOffset = 50;
    private View logoView;
    private ActionListener listener;

    /**
     * 构造函数
     *
     * @param context  环境对象
     * @param listener 按键监听事件
     */
    public CommonExtraRowView(Context context, ActionListener listener) {
        super(context);

        this.listener = listener;
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        // The recycler view is added before the title, so the title is drawn over it.
        addView(recyclerView, k.b(0, 0, -2, 498, false));
        //设置布局方式，控制Item距离左右的距离
        recyclerView.initLayoutManager((Activity) context);
        recyclerView.setItemSpacing(l.b(-16));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        // Starts with an empty row bean so the adapter has data before the first bindRow call.
        adapter = new ExtraRowAdapter(new MainPageCommonExtraData.CommonRowBean());
        recyclerView.setAdapter(adapter);

        setFocusable(false);

        //行标题
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#80eeeeee"));
        titleView.setGravity(Gravity.CENTER);
        l.a(titleView, 26.0f);
        addView(titleView, k.b(70, 0, -1, 52, false));
    }

    /**
     * 从数据源绑定
     *
     * @param rowBean   行数据
     * @param isFirstRow 是否是第一行
     */
    public final void bindRow(MainPageCommonExtraData.CommonRowBean rowBean, boolean isFirstRow) {
        //设置独立的布局
        String layoutStyle = "horizontal_common";
        if (rowBean.getType().equals("1")) {//type==1，横向
            //控制横向的RecycleView的高度
            recyclerView.setRowHeight(l.c(338));
            //控制recycleview内部的padding
            recyclerView.setPadding(l.b(52), l.c(45),
                    l.b(52), l.c(0));

            // A first row gets height 499 instead of 50 + 383 = 433 and adds the logo with top
            // argument 405. For vertical rows the values are 614 instead of 548, with 520 for the
            // logo.
            if (isFirstRow) {

                //控制总的横向RecycleView高度
                l.a(recyclerView, 1920, 499);

                // A logo added by an earlier bind is replaced here; it is removed when this row is
                // bound again as a row that is not first.
                if (logoView != null) {
                    removeView(logoView);
                }
                logoView = new View(getContext());
                k.a(logoView, R.drawable.logo_dbysks);
                addView(logoView, k.b(70, 405, 236, 44, false));

            } else {
                if (logoView != null) {
                    removeView(logoView);
                }

                //平常的高度
                l.a(recyclerView, 1920, baseOffset + 383);
            }
            layoutStyle = "horizontal_common";
        } else if (rowBean.getType().equals("2")) {
            recyclerView.setRowHeight(l.c(454));
            recyclerView.setPadding(l.b(52), l.c(45),
                    l.b(52), l.c(0));

            if (isFirstRow) {

                l.a(recyclerView, 1920, 614);

                if (logoView != null) {
                    removeView(logoView);
                }
                logoView = new View(getContext());
                k.a(logoView, R.drawable.logo_dbysks);
                addView(logoView, k.b(70, 520, 236, 44, false));
            } else {
                if (logoView != null) {
                    removeView(logoView);
                }
                l.a(recyclerView, 1920, baseOffset + 498);
            }
            layoutStyle = "vertical_movie_tv";
        }

        //设置布局样式
        adapter.setLayoutStyle(layoutStyle);
        titleView.setText(rowBean.getTitle());

        //设置适配器数据
        adapter.setRowData(rowBean);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 监听首位和末尾 边界
     *
     * @param event 转换后的按键
     * @return 是否已处理
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean sign = true;
        if (listener != null && recyclerView.getSelectedPosition() == adapter.getItemCount() - 1 &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener.onAction(1);
        } else if (listener != null && recyclerView.getSelectedPosition() == 0 &&
                event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener.onAction(2);
        } else {
            sign = super.dispatchKeyEvent(event);
        }
        return sign;
    }
}
