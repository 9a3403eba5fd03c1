/*
 * Keeps the main screen in step with the pager. When no tab in the grid has focus, the grid is
 * moved to the new page. The logo shows only on the "video" page. Each known fragment tag logs its
 * own click event, and the home page is also asked to refresh.
 */
package com.tv.wellavex.ui.main;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;
import android.view.View;

import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.utils.stat.EventTracker;

final class MainPageChangeListener extends SimpleOnPageChangeListener
{
	private NewMainActivity activity;

	MainPageChangeListener(NewMainActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onPageSelected(int newSelectIndex)
	{
		// With no focused tab, refreshTabs and setSelectedPosition bring the grid to the pager's
		// new index; while a tab has focus, the grid is left untouched.
		if (activity.tabGrid.getFocusedChild() == null)
		{
			activity.refreshTabs(newSelectIndex);
			activity.tabGrid.setSelectedPosition(newSelectIndex);
		}
		String fragmentTag = activity.fragmentAdapter.getFragmentAt(newSelectIndex).getFragmentTag();
		activity.logoView.setVisibility(fragmentTag.equals("video") ? View.VISIBLE : View.GONE);

		// Tags not listed here log no event.
		switch (fragmentTag)
		{
			case "home":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_home");
				// The cast expects the fragment tagged "home" to be a HomeFragment.
				HomeFragment homeFragment = (HomeFragment) activity.fragmentAdapter.getFragmentAt(newSelectIndex);
				homeFragment.refreshIfNeeded();
				break;
			case "video":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_video");
				break;
			case "teleplay":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_tabtv");
				break;
			case "mine":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_mine");
				break;
			case "live":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_live");
				break;
			case "film":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_tabmovie");
				break;
			case "variety":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_tabzongyi");
				break;
			case "vip":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_vip");
				break;
			case "shortVideoTag":
				EventTracker.getInstance();
				EventTracker.trackEvent("click_xiaoshipin");
				break;
		}
	}
}
