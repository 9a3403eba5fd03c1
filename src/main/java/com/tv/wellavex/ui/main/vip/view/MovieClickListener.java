/*
 * Logs a tracking event, then opens VideosActivity on the movie category when the movie card
 * inside VipTopTwoButtonView is clicked. The extras are the same as those
 * VipTopTwoButtonView.onKey builds for Enter or centre on that card, so clicks and key presses
 * lead to the same listing.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Intent;
import android.view.View;

import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.stat.EventTracker;

final class MovieClickListener implements View.OnClickListener
{

    private VipTopTwoButtonView owner;

    MovieClickListener(VipTopTwoButtonView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		EventTracker.getInstance().trackEvent("vip-dianying");
		// The owner view supplies the context for both the intent and startActivity, so the
		// listener only works once the owner is attached to a context.
		Intent movieIntent = new Intent(owner.getContext(), VideosActivity.class);
		movieIntent.putExtra("topId", "1969");
		movieIntent.putExtra("catName", "电影");
		movieIntent.putExtra("vodid", "");
		movieIntent.putExtra("isAutoLocationLeftnav", true);
		movieIntent.putExtra("isAlbum", false);
		movieIntent.putExtra("playerPayType", "vip");
		owner.getContext().startActivity(movieIntent);
	}
}
