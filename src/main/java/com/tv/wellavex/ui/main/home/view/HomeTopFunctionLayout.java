/*
 * A full-size overlay layer that stacks two function tiles, search above nearby-movie, in one
 * column. Both tiles are given the homeContentView that the caller passes in. Only the search tile
 * is flagged with requestPendingFocus(true).
 */
package com.tv.wellavex.ui.main.home.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;

public final class HomeTopFunctionLayout extends RelativeLayout {

	public HomeTopFunctionLayout(Context context, View homeContentView) {
		super(context);
		super.setLayoutParams(k.b(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				false));
		//搜索
		HomeTopFunctionCommonView homeTopFunctionCommonView = new HomeTopFunctionCommonView(getContext(),
                HomeTopFunctionCommonView.CommonType.SEARCH, homeContentView);
		// The pending-focus request is made before the tile is added to this layout.
		homeTopFunctionCommonView.requestPendingFocus(true);
		super.addView(homeTopFunctionCommonView, k.b(0, 20, 302, 242, false));

		//附近电影
		homeTopFunctionCommonView =
				new HomeTopFunctionCommonView(getContext(), HomeTopFunctionCommonView.CommonType.NEARBY_MOVIE,
						homeContentView);
		// The same local variable is reused for the second tile; the first tile has already been
		// added.
		super.addView(homeTopFunctionCommonView, k.b(0, 240, 302, 242, false));
	}
}
