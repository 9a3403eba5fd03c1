/*
 * Shows the VIP tab as a focusable list of rows, filled by two requests that VipDataLoader starts
 * on each visibility change or retry. Each successful response is stored in the shared
 * HomeDataComb, refreshes the adapter and switches back to content, with focus sent to the
 * external top view. An ErrorLayout replaces the list only when the loader reports that both
 * requests ended without data. setViews must run before onCreateView, because the row adapter
 * takes topView when it is created.
 */
package com.tv.wellavex.ui.main.vip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.baseView.ErrorActionListener;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.home.adapter.OnItemSelectedListener;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.model.HomeExtraData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.vip.adapter.VipRowAdapter;

/**
 * VIP 页面
 */

public final class VipFragment extends LazyFragment implements ErrorActionListener, ItemSelectedListener, OnItemSelectedListener, VipDataListener {

    /**
     * 推荐数据与追加数据
     */
    private HomeDataComb homeData = new HomeDataComb();

    /**
     * 后面所有数据的rv
     */
    private DalsariaRecyclerView recyclerView;

    /**
     * 错误提示view
     */
    private ErrorLayout errorLayout;

    /**
     * 请求获取数据并加载
     */
    private VipDataLoader dataLoader = new VipDataLoader(this);

    /**
     * Receives row selections and the fixed codes 2 and 1 from onLeft and onRight; it stays null
     * until setViews is called.
     */
    private ActionListener actionListener;
    /**
     * 当前应获取焦点的View(列表或错误布局)
     */
    private View focusView;

    /**
     * 容器的ViewGroup
     */
    private ViewGroup rootView;

    /**
     * 外部传入的顶部View,返回键时焦点回到这里
     */
    private View topView;

    public void setViews(View topView, ActionListener actionListener) {
        this.topView = topView;
        this.actionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The home page layout is reused; clipping is turned off below so list children can draw
        // outside their own bounds and the list's padding.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_home, container, false);
        recyclerView = (DalsariaRecyclerView) rootView.findViewById(R.id.fragment_main_home_dataRv);
        ((FocusRecyclerView) recyclerView).setItemSelectedListener(this);
        rootView.setPadding(l.b(30), 0, 0, 0);
        // The context is cast to Activity, so the fragment must be hosted directly by an Activity.
        recyclerView.initLayoutManager((Activity) getContext());
        recyclerView.setPadding(l.b(0), -20, l.b(0), l.c(0));
        recyclerView.setVerticalMargin(l.b(-50));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setKeyInterval(150);
        // The adapter holds this same homeData instance, so storing a response and calling
        // notifyDataSetChanged is enough to redraw the rows.
        VipRowAdapter rowAdapter = new VipRowAdapter(topView, homeData);
        rowAdapter.setListener(this);
        recyclerView.setAdapter(rowAdapter);
        // The list is the default focus target; the error layout is only added here if the loader
        // already reports ready.
        focusView = recyclerView;
        //初始化错误提示
        showErrorLayout(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the list lets callbacks that arrive after the view is gone skip their UI work
        // through the null checks on recyclerView.
        recyclerView = null;
        super.onDestroyView();
    }

    /**
     * 显示错误页面
     */
    private void showErrorLayout(ViewGroup rootView) {
        // Nothing happens unless both flags are set; one failed request on its own leaves the list
        // in place.
        if (dataLoader.isReady()) {
            if (errorLayout == null && this.getContext() != null) {
                errorLayout = new ErrorLayout(this.getContext());
                errorLayout.setErrorListener(this);
                errorLayout.setBackgroundColor(Color.TRANSPARENT);
                errorLayout.setMessageTop(300);
                errorLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
            } else {
                // A reused layout is detached first, since addView refuses a child that already
                // has a parent.
                if (errorLayout.getParent() != null) {
                    ((ViewGroup) errorLayout.getParent()).removeView(errorLayout);
                }
            }
            recyclerView.setVisibility(View.GONE);
            focusView = errorLayout;
            if (rootView != null) {
                rootView.addView(errorLayout);
            }
        }
    }

    @Override
    public void onVisibilityChanged(final boolean visible) {
        // Both requests start on every call, whether the fragment became visible or hidden, and
        // each call resets that request's flag.
        dataLoader.loadExtra();
        dataLoader.loadRecommend();
    }

    @Override
    public String getFragmentTag() {
        return "vip";
    }

    @Override
    public void onLazyInit() {
        if (focusView != null) {
            focusView.requestFocus();
        }
    }

    @Override
    public void onRecommendLoaded(HomeRecommendData homeRecommendData) {
        // Recommend and extra responses can arrive in either order; each stores its own part and
        // refreshes the whole list.
        homeData.setHomeRecommendData(homeRecommendData);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        showContent();
    }

    private void showContent() {
        if (recyclerView != null) {
            focusView = recyclerView;
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (topView != null) {
            topView.requestFocus();
        }
        // The error layout is removed from the fragment's root and forgotten, so a later error
        // builds a fresh one.
        if (errorLayout != null && getView() != null) {
            ((ViewGroup) getView()).removeView(errorLayout);
            errorLayout = null;
        }
    }

    @Override
    public void onExtraLoaded(HomeExtraData homeExtraData) {
        homeData.setHomeExtraData(homeExtraData);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        showContent();
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.getMessage();
        // After onDestroyView the list is null and the error is ignored; otherwise the list's
        // parent hosts the error layout.
        if (recyclerView != null) {
            showErrorLayout((ViewGroup) recyclerView.getParent());
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Acts only on a back key press, and only when k.c() returns false and a top view is set.
        if (!k.c() &&
                !(event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_BACK)
                && topView != null) {
            // With focus elsewhere, back resets the list to its first row and returns focus to the
            // top view, consuming the key; otherwise the key is left for other handlers.
            if (!topView.isFocused()) {
                recyclerView.setSelectedPosition(0);
                topView.requestFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemSelected(int position) {
        actionListener.onAction(position);
    }

    @Override
    public void onRetry() {
        // Retry reruns both requests, which resets both flags.
        dataLoader.loadRecommend();
        dataLoader.loadExtra();
    }

    @Override
    public void onLeft() {
        if (null != actionListener) {
            actionListener.onAction(2);
        }
    }

    @Override
    public void onUp() {
        if (topView != null) {
            topView.requestFocus();
        }
    }

    @Override
    public void onRight() {
        if (null != actionListener) {
            actionListener.onAction(1);
        }
    }
}
