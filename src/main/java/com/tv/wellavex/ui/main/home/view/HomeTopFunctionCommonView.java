/*
 * A focusable tile in the home top area that acts as either search or nearby cinema, chosen by
 * CommonType. The constructor inflates the layout and picks the background. For the nearby type it
 * loads the image URL saved under SpKey.NEARBY_IMG_URL and uses a different background when a URL
 * exists. onVisibilityChanged repeats that step, so a URL saved later is picked up on a later
 * visibility change. Focus scales the tile by 1.10 and shows the focus view, and losing focus
 * reverses both. Confirm records a tracking event and opens the matching screen, and up can move
 * focus to focusTarget.
 */
package com.tv.wellavex.ui.main.home.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

/**
 * 首页普通Item视图
 */
public final class HomeTopFunctionCommonView extends LeanbackRelativeLayout {

	/**
	 * Starts false, so onUp does nothing until requestPendingFocus has been called.
	 */
	private boolean hasPendingFocus = false;

	public final void requestPendingFocus(boolean requestPendingFocus) {
		hasPendingFocus = true;
	}


	/**
	 * 背景View
	 */
	private View bgView;
	/**
	 * 聚焦View
	 */
	private View focusView;
	/***向上移动时请求焦点的View	 */
	private View focusTarget;

	/**
	 * 普通类型
	 */
	private CommonType commonType;
	/**
	 * 附近影院图片
	 */
	private ImageView nearbyImage;

	/**
	 * focusTarget may be null, in which case onUp does nothing.
	 */
	public HomeTopFunctionCommonView(Context context, CommonType commonType, View focusTarget) {
		super(context);
		this.commonType = commonType;
		this.focusTarget = focusTarget;
		inflateChild(R.layout.item_home_common_view);

		com.bumptech.glide.l.a(findViewById(R.id.rl_content), 302, 242);
		bgView = findViewById(R.id.v_bg);
		focusView = findViewById(R.id.v_focus);

		nearbyImage = (ImageView) findViewById(R.id.img_nearby);
		com.bumptech.glide.l.a(nearbyImage, 302, 242, 18, 14, 18, 28);
		// Only the two CommonType values are handled; the search tile uses a fixed background.
		switch (commonType) {
			case SEARCH://搜索
				com.bumptech.glide.k.a(bgView, R.drawable.home_ss_normal);
				break;
			case NEARBY_MOVIE://附近影院
				// The empty default stands for no saved URL: nothing is loaded and the plain
				// nearby background is used.
				String nearbyUrl = DataUtil.getString(SpKey.NEARBY_IMG_URL, "");
				if (!TextUtils.isEmpty(nearbyUrl)) {
					ImageLoader.getInstance();
					com.bumptech.glide.k.a(nearbyUrl, nearbyImage, 0);
				}
				View bgView1 = bgView;
				int bg = TextUtils.isEmpty(nearbyUrl)
						? R.drawable.home_fj_normal
						: R.drawable.home_fj_normal_t;
				com.bumptech.glide.k.a(bgView1, bg);
				break;
		}

		// The 1.10f scale must match the one in onFocusEntered and onLoseFocus.
		applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.10f, null, true);
	}

	@Override
	public void onDataChanged() {

	}

	@Override
	protected void onFocusEntered() {
		// This scale must stay equal to the one in onLoseFocus, or the tile will not return to its
		// normal size.
		FocusAnimator.scaleUp(this, 1.10f);
		focusView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onLoseFocus() {
		FocusAnimator.scaleDown(this, 1.10f);
		focusView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onConfirm(boolean isMsg) {
		// Each action logs its event before starting its screen.
		switch (commonType) {
			case SEARCH://搜索
				EventTracker.getInstance();
				EventTracker.trackEvent("click_search");
				SearchActivity.start(getContext());
				break;
			case NEARBY_MOVIE://附近影院
				EventTracker.getInstance();
				EventTracker.trackEvent("click_localmovie");
				Intent nearbyIntent = new Intent(getContext(), NearbyCinemaActivity.class);
				getContext().startActivity(nearbyIntent);
				break;

		}
	}

	@Override
	public void onMenu() {
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onLeft() {
	}

	@Override
	public void onUp() {
		if (hasPendingFocus) {
			if (focusTarget != null) {
				focusTarget.requestFocus();
			}
		}
	}

	@Override
	public void onRight() {
	}

	@Override
	public void onDown() {

	}

	@Override
	protected void onVisibilityChanged(View arg0, int status) {
		super.onVisibilityChanged(arg0, status);
		// The constructor's nearby-image step runs again on every visibility change, whatever the
		// new status is.
		switch (commonType) {
			case NEARBY_MOVIE://附近影院
				String nearbyUrl = DataUtil.getString(SpKey.NEARBY_IMG_URL, "");
				if (!TextUtils.isEmpty(nearbyUrl)) {
					ImageLoader.getInstance();
					com.bumptech.glide.k.a(nearbyUrl, nearbyImage, 0);
				}
				View bgView1 = bgView;
				int bg = TextUtils.isEmpty(nearbyUrl)
						? R.drawable.home_fj_normal
						: R.drawable.home_fj_normal_t;
				com.bumptech.glide.k.a(bgView1, bg);
				break;
		}
	}

	public enum CommonType {
		SEARCH, NEARBY_MOVIE
	}
}
