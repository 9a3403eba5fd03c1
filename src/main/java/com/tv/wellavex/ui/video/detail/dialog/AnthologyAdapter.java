/*
 * A ListAdapter that turns each Anthology into a grid cell showing its name and an optional status
 * icon. It recycles cells through an AnthologyViewHolder stored in each view's tag.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.Anthology;

import java.util.List;

final class AnthologyAdapter extends BaseAdapter {

	public AnthologyAdapter(Context context, List<Anthology> anthologies) {
		super();
		this.context = context;
		this.anthologies = anthologies;
	}

	private Context context;
	private List<Anthology> anthologies;

	@Override
	public final int getCount() {
		return anthologies.size();
	}

	@Override
	public final Object getItem(int position) {
		return anthologies.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever the list order changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AnthologyViewHolder viewHolder;
		// A new cell is inflated and sized only when no recycled view is offered. The holder kept
		// in the tag saves looking up the views again on recycled cells.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_anthology, parent, false);
			convertView.getLayoutParams().width = l.b(292);
			convertView.getLayoutParams().height = l.c(134);
			viewHolder = new AnthologyViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AnthologyViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(anthologies.get(position).anthologyName);
		// Visibility is reset on every bind because a recycled cell may have been left INVISIBLE
		// by an earlier position. is_vip is checked first, so an item flagged both VIP and prevue
		// shows only the VIP icon. Comparing against the string 1 also treats a null flag as
		// unset.
		viewHolder.statusView.setVisibility(View.VISIBLE);
		if ("1".equals(anthologies.get(position).is_vip)) {
			k.a(viewHolder.statusView, R.drawable.episode_sign_vip);
		} else if ("1".equals(anthologies.get(position).prevue)) {
			k.a(viewHolder.statusView, R.drawable.anthology_icon_prevue);
		} else {
			viewHolder.statusView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
