/*
 * Hosts a VideoRowView that the owner builds through createVideoView, and forwards focus, scroll
 * and data-loading calls to it. The fragment's own layout is only an empty container. The row is
 * attached to it the first time the user sees the page, and every container child is removed when
 * the view is destroyed, so the same row can be attached again later. Each visibility change
 * starts a load and passes the visibility flag on as the flag that asks for focus after loading.
 */
package com.tv.wellavex.ui.main.video;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.video.view.VideoRowListener;
import com.tv.wellavex.ui.main.video.view.VideoRowView;

/**
 * 分类
 */
public final class VideoFragment extends LazyFragment {
    @Override
    public final String getFragmentTag() {
        return "video";
    }

    private VideoRowView videoView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
        return this.container;
    }

    private ViewGroup container;

    @Override
    public final void onDestroyView() {
        container.removeAllViews();
        container = null;
        super.onDestroyView();
    }

    @Override
    public final void onFirstUserVisible2() {
        super.onFirstUserVisible2();
        // createVideoView must have run before this point, since videoView is used here without a
        // null check. A view may have only one parent, so the row is first removed from any
        // container it was attached to earlier; adding it without that throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        if (container != null) {
            container.addView(videoView);
        }
    }

    /**
     * 分类电影
     */
    public final void createVideoView(Context context, View focusView, ActionListener actionListener, VideoRowListener videoRowListener) {
        videoView = new VideoRowView(context, actionListener);
        videoView.setListener(videoRowListener);
        videoView.setDefaultFocusView(focusView);
    }

    public final void onRetry() {
        if (videoView != null)
            videoView.resetToFirstItem();
    }

    /**
     * 分类页获取焦点
     */
    public final void requestVideoFocus() {
        if (videoView != null)
            videoView.requestItemFocus();
    }

    /**
     * 向右移动分类单元焦点
     */
    public final void scrollRight(int pos) {
        if (videoView != null)
            videoView.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * 分类页到起始位置
     */
    public final void scrollToStart(int pos, int time) {
        if (videoView != null) {
            videoView.scrollTo(0, 0);
        }
    }

    /**
     * 进入懒加载触发
     */
    @Override
    public final void onLazyInit() {
        requestVideoFocus();
    }

    /**
     * 加载数据
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        if (videoView != null) videoView.loadData(visible);
    }
}
