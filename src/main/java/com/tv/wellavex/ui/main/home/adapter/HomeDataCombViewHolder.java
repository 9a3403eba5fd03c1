/*
 * Plain holder for the row view that HomeDataCombAdapter creates; it adds no fields or behaviour.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 数据ViewHolder包装类
 */
final class HomeDataCombViewHolder extends RecyclerView.ViewHolder {

	public HomeDataCombViewHolder(View itemView) {
		super(itemView);
	}
}
