/*
 * Looks up the title and status icon of one episode cell once, at inflation, and configures them
 * together with the focus view. EpisodeAdapter can then rebind without further lookups.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.MarqueeTextView;

/**
 * 剧集列表VIewHolder
 */
final class EpisodeViewHolder {

	MarqueeTextView titleView;
	ImageView statusView;

	public EpisodeViewHolder(EpisodeAdapter episodeAdapter, View backgroundView) {
		titleView = (MarqueeTextView) backgroundView.findViewById(R.id.txt_anthology);
		titleView.setMaxWidth(l.b(200));
		// Keeping the title unfocusable leaves key focus on the grid cell itself.
		titleView.setFocusable(false);
		l.a(titleView, 30f);

		statusView = (ImageView) backgroundView.findViewById(R.id.anthology_status_img);
		l.a(statusView, 48, 40, 0, 10, 10, 0);

		View selectView = backgroundView.findViewById(R.id.anthology_focus_v);
		l.a(selectView, 272, 114);
	}

}
