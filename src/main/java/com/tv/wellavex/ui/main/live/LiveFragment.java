/*
 * Fragment for the live tab that hosts a LiveContentView built outside it. createLiveView must run
 * before onFirstUserVisible2, because that method reads liveView's parent without a null check. On
 * first visibility the view is detached from any previous parent and added to this fragment's
 * container. onLazyInit moves focus into the content, and visibility changes are passed on to the
 * view's presenter.
 */
package com.tv.wellavex.ui.main.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;

public final class LiveFragment extends LazyFragment {

	private LiveContentView liveView;
	private ViewGroup mContainer;

	@Nullable
	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mContainer = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
		return mContainer;
	}

	@Override
	public final void onFirstUserVisible2() {
		super.onFirstUserVisible2();
		ViewGroup parent = (ViewGroup)liveView.getParent();
		if(parent != null){
			// removeAllViews clears every child of the old parent, not just liveView. The view has
			// to be detached first, because adding a view that already has a parent throws
			// IllegalStateException.
			parent.removeAllViews();
		}
		if(mContainer != null){
			mContainer.addView(liveView);
		}
	}

	public final void createLiveView(Context context, View contentView, ActionListener listener) {
		liveView = new LiveContentView(context, contentView, listener);
		// This tag matches the value returned by getFragmentTag.
		liveView.setTag("live");
	}

	@Override
	public final void onLazyInit() {
		if(liveView != null)
			liveView.focusContent();
	}

	@Override
	public final String getFragmentTag() {
		return "live";
	}

	@Override
	public final void onVisibilityChanged(boolean visible) {
		if(liveView != null)
			liveView.notifyVisibility(visible);
	}
}
