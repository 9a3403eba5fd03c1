/*
 * Shows one row of VIP recommendations: a title TextView placed above a horizontal recycler that
 * VipItemAdapter fills. The constructor builds both children and picks the recycler's row height,
 * padding and size from the RecommendType. setData then hands the type, title and items to the
 * adapter and selects the first item. dispatchKeyEvent catches D-pad right on the last item and
 * reports it through the OnItemSelectedListener given to setListener.
 */
package com.tv.wellavex.ui.main.vip.view;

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
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.home.adapter.OnItemSelectedListener;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData.ItemData;
import com.tv.wellavex.ui.main.home.view.HomeItemUnitView.RecommendType;
import com.tv.wellavex.ui.main.vip.adapter.VipItemAdapter;

import java.util.List;

public final class VipRecommendRowView extends RelativeLayout
{
    private TextView titleView;
    private DalsariaHorizontalRecyclerView recyclerView;
    private VipItemAdapter adapter;
    private RecommendType recommendType;
    private View focusView;
    
    private OnItemSelectedListener listener;
    
    /**
     * sharedFocusView is passed unchanged to VipItemAdapter, so every row built with the same view
     * shares one focus indicator.
     */
    public VipRecommendRowView(Context context, View sharedFocusView, RecommendType type) {
        super(context);
        recommendType = type;
        focusView = sharedFocusView;
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        addView(recyclerView, k.b(0, 0, -2, 498, false));
        // The cast means the row must be built with an Activity context; any other Context throws
        // ClassCastException here.
        recyclerView.initLayoutManager((Activity) getContext());
        recyclerView.setItemSpacing(l.b(-16));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter = new VipItemAdapter(focusView);
        recyclerView.setAdapter(adapter);

        // The row itself is not focusable, so focus lands on the recycler's item views.
        setFocusable(false);

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#80eeeeee"));
        titleView.setGravity(Gravity.CENTER);
        l.a(titleView, 26.0F);
        addView(titleView, k.b(70, 0, -1, 52, false));

        // HOME_TOP_COMMON hides the title with INVISIBLE, which keeps its space, and uses the
        // tallest row (502). HORIZONTAL_COMMON and HOME_SHORT_RE share the 338 row, and
        // VERTICAL_MOVIE_TV uses 454. Any other type keeps the recycler's default height and
        // padding.
        switch (recommendType)
        {
            case HOME_TOP_COMMON:
                titleView.setVisibility(View.INVISIBLE);
                recyclerView.setRowHeight(l.c(502));
                l.a(recyclerView,1920,558);
                recyclerView.setPadding(l.b(52), l.c(26), l.b(52), l.c(0));
                break;
            case HORIZONTAL_COMMON:
            case HOME_SHORT_RE:
                recyclerView.setRowHeight(l.c(338));
                recyclerView.setPadding(l.b(52), l.c(45), l.b(52), l.c(0));
                l.a(recyclerView,1920,433);
                break;
            case VERTICAL_MOVIE_TV:
            	recyclerView.setRowHeight(l.c(454));
            	recyclerView.setPadding(l.b(52), l.c(45), l.b(52), l.c(0));
            	l.a(recyclerView,1920,548);
            	break;
            default:
                break;
        }
    }

    public final void setData(List<ItemData> itemDataList, String upText, String title)
    {
        adapter.setItemType(recommendType);
        adapter.setTitle(title);
        // The title text is left unset for HOME_TOP_COMMON because that type's title view is
        // invisible.
        if(recommendType != RecommendType.HOME_TOP_COMMON)
        {
            titleView.setText(upText);
        }
        adapter.setItems(itemDataList);
        // Each call to setData resets the selection to the first item, so replacing the data never
        // keeps an old position.
        recyclerView.setSelectedPosition(0, 0);
    }
    
    @Override
	public final boolean dispatchKeyEvent(KeyEvent event)
	{
		boolean consume = true;
		// Only a DOWN press of right while the last item is selected is intercepted. For example,
		// with 6 items that means selected position 5. Every other event, including the matching
		// UP, goes to default dispatch.
		if ((recyclerView.getSelectedPosition() == (adapter.getItemCount() - 1)) 
				&& (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT))
		{
			// The key is consumed even when no listener is set, so default handling never sees
			// that right press.
			if (listener != null)
				listener.onItemSelected(1);
		}
		else
			consume = super.dispatchKeyEvent(event);
		return consume;
	}
    
    public final void setListener(OnItemSelectedListener listener)
    {
    	this.listener = listener;
    }
}
