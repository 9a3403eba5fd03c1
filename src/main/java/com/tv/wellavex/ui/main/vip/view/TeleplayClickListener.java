/*
 * Logs a tracking event, then opens VideosActivity on the teleplay category when the teleplay card
 * inside VipTopTwoButtonView is clicked. The extras are the same as those
 * VipTopTwoButtonView.onKey builds for Enter or centre on that card; only topId, catName and the
 * event name differ from MovieClickListener.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Intent;
import android.view.View;

import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.stat.EventTracker;

final class TeleplayClickListener implements View.OnClickListener
{
	private VipTopTwoButtonView owner;
	
	TeleplayClickListener(VipTopTwoButtonView owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view)
	{
		EventTracker.getInstance().trackEvent("vip-dianshiju");
		Intent teleplayIntent = new Intent(owner.getContext(), VideosActivity.class);
		teleplayIntent.putExtra("topId", "1970");
		teleplayIntent.putExtra("catName", "电视剧");
		teleplayIntent.putExtra("vodid", "");
		teleplayIntent.putExtra("isAutoLocationLeftnav", true);
		teleplayIntent.putExtra("isAlbum", false);
		teleplayIntent.putExtra("playerPayType", "vip");
		owner.getContext().startActivity(teleplayIntent);
	}
}
