/*
 * Lays out a titled horizontal row of category tiles: a TextView label above a horizontal recycler
 * whose ClassifyAdapter holds the items. Only the one-argument constructor is public, and it
 * builds every child in code. bindData then fills the label and the adapter from one
 * MainPageCommonClassifyData.
 */
package com.tv.wellavex.ui.main.classify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.common.adapter.ClassifyAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;

public final class ClassifyRowView extends RelativeLayout {

    private TextView titleView;
    private DalsariaHorizontalRecyclerView recyclerView;
    private ClassifyAdapter adapter;

    public ClassifyRowView(Context context) {
        this(context, null);
    }

    private ClassifyRowView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private ClassifyRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        titleView = new TextView(context);
        // The ARGB string carries an alpha byte, so the title is drawn partly transparent.
        titleView.setTextColor(Color.parseColor("#80eeeeee"));
        l.a(titleView, 26.0F);
        addView(titleView, k.b(70, 12, -1, 60, false));
        addView(recyclerView, k.b(0, 20, -2, 270, false));
        // The context must be an Activity, or this cast fails.
        recyclerView.initLayoutManager((Activity) context);
        recyclerView.setHorizontalSpacing(l.b(-16));
        // With clipping off, focused tiles can draw outside the recycler's bounds and padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter = new ClassifyAdapter();
        recyclerView.setAdapter(adapter);
        // The row itself takes no focus, so focus lands on the tiles inside the recycler.
        setFocusable(false);
        recyclerView.setRowHeight(l.c(192));
        recyclerView.setPadding(l.b(52), l.c(26), l.b(52), l.c(0));
    }

    public void bindData(MainPageCommonClassifyData classifyData) {
        // A null model leaves the title and items as they were.
        if (classifyData == null)
            return;

        titleView.setText(classifyData.getTitle());
        adapter.setTitle(classifyData.getTitle());
        adapter.setClassifyItems(classifyData.getVod());
    }

}
