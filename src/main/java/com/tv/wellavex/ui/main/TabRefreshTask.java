/*
 * When run, adjusts the page only if its tag is "video". With autoPlay it calls scrollRight(66);
 * otherwise it scrolls back to the start and asks for video focus. Pages with any other tag are
 * left alone.
 */
package com.tv.wellavex.ui.main;

import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.video.VideoFragment;

final class TabRefreshTask implements Runnable
{
	private boolean autoPlay;
	private LazyFragment page;

	@Override public final void run()
	{
		// The casts below rely on the "video" tag belonging to a VideoFragment.
		if (page.getFragmentTag().equals("video")) {
			if (this.autoPlay) {
				((VideoFragment) this.page).scrollRight(66);
			} else {
				((VideoFragment) this.page).scrollToStart(0, 0);
				((VideoFragment) this.page).requestVideoFocus();
			}
		}
	}

	TabRefreshTask(NewMainActivity activity, LazyFragment fragment, boolean autoPlay)
	{
		this.page = fragment;
		this.autoPlay = autoPlay;
	}
}
