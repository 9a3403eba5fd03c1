/*
 * A ListAdapter over the owning EpisodeDialog's episodes list. It renders each DetailEpisodeData
 * as a grid cell with its title and a VIP or prevue badge, and reuses cells through
 * EpisodeViewHolder tags.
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
import com.tv.wellavex.ui.video.detail.model.DetailEpisodeData;

final class EpisodeAdapter extends BaseAdapter {


	public EpisodeAdapter(EpisodeDialog episodeDialog, Context context) {
		super();
		this.dialog = episodeDialog;
		this.context = context;
	}

	private EpisodeDialog dialog;
	private Context context;


	/**
	 * Reads dialog.episodes on every call rather than a copy, so the count and the items follow
	 * whatever that list currently holds.
	 */
	@Override
	public final int getCount() {
		return dialog.episodes.size();
	}

	@Override
	public final Object getItem(int position) {
		return dialog.episodes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		EpisodeViewHolder viewHolder;
		// Cells are inflated and sized only when no recycled view is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_anthology, parent, false);
			convertView.getLayoutParams().width = l.b(292);
			convertView.getLayoutParams().height = l.c(134);
			viewHolder = new EpisodeViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (EpisodeViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(dialog.episodes.get(position).getEp_title());
		// isVip takes precedence over isPrevue. Each branch sets visibility explicitly, because a
		// recycled cell may still carry the INVISIBLE state of an earlier position.
		if (dialog.episodes.get(position).isVip()) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			k.a(viewHolder.statusView, R.drawable.episode_sign_vip);
		} else if (dialog.episodes.get(position).isPrevue()) {
			viewHolder.statusView.setVisibility(View.VISIBLE);
			k.a(viewHolder.statusView, R.drawable.anthology_icon_prevue);
		} else {
			viewHolder.statusView.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
