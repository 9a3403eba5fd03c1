/*
 * Plain holder for the item view that HomeRecommendAdapter creates; it adds no fields or
 * behaviour.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目ViewHolder包装类
 */
final class HomeRecommendViewHolder extends RecyclerView.ViewHolder {

	public HomeRecommendViewHolder(View itemView) {
		super(itemView);
	}
}
