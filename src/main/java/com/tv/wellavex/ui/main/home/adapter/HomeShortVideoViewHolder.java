/*
 * Plain holder for the view that HomeShortVideoAdapter creates; it adds no fields or behaviour.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder包装类
 */
final class HomeShortVideoViewHolder extends RecyclerView.ViewHolder {

	public HomeShortVideoViewHolder(View itemView) {
		super(itemView);
	}
}
