/*
 * Shows one MainPageLayout as a lazily loaded page. initPage must run before the first visible
 * callback, which moves the layout into the inflated root. The lazy and visibility hooks forward
 * focus and reload requests to the layout.
 */
package com.tv.wellavex.ui.main.page;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;

public final class TeleplayFragment extends LazyFragment {

    private MainPageLayout pageView;
    private ViewGroup rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated unattached, because the fragment framework adds it to the
        // container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
        return rootView;
    }

    @Override
    public void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        ViewGroup viewGroup = (ViewGroup) pageView.getParent();
        // A view can have only one parent, so the layout is detached first. This empties that
        // parent of every child, not only the layout.
        if (viewGroup != null) viewGroup.removeAllViews();
        if (rootView != null)
            rootView.addView(pageView);
    }

    public void initPage(Context context, View headView, ActionListener listener) {
        pageView = new MainPageLayout(context, listener, headView);
        pageView.setTag("teleplay");
    }


    @Override
    public void onLazyInit() {
        if (pageView != null)
            pageView.requestFocusOnContent();
    }

    @Override
    public String getFragmentTag() {
        return "teleplay";
    }

    /**
     * 切换回调
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Every visibility change reloads all sections, and the page takes focus only when it
        // becomes visible.
        if (pageView != null)
            pageView.loadAll(visible);
    }
}
