/*
 * Stacks a header view above a vertical recycler of rows and fills the page in three separate
 * parts. loadAll asks TeleplayDataLoader for top, category and extra data. Each part that arrives
 * is merged into pageData and passed to setData, and refreshState follows every callback.
 * refreshState shows content once any part is present, or else adds an ErrorLayout whose retry
 * calls loadAll again. Up on the first row and Back from inside the list both return focus to the
 * header.
 */
package com.tv.wellavex.ui.main.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.baseView.DataLayout;
import com.tv.wellavex.common.view.baseView.ErrorActionListener;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.common.adapter.MainPageAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonClassifyData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonExtraData;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.hometeleplay.TeleplayDataLoader;

public final class MainPageLayout extends DataLayout<MainPageCommonData> implements ErrorActionListener, MainPageDataListener {

    private MainPageAdapter adapter;
    /**
     * Collects the parts as they arrive and is never reset here, so a part loaded earlier still
     * counts after a later load returns nothing.
     */
    private MainPageCommonData pageData;
    private ErrorLayout errorLayout;
    private TeleplayDataLoader presenter;
    private DalsariaRecyclerView recyclerView;

    /**
     * The view that requestFocusOnContent focuses: the recycler once data exists, or the error
     * layout while it is shown.
     */
    private View focusTarget;
    private ActionListener listener;
    private Context context;

    public MainPageLayout(Context context, ActionListener actionListener, View headView) {
        super(context);
        this.listener = actionListener;
        this.context = context;
        setContentView(headView);
        setPadding(l.b(30), 0, 0, 0);
        data = new MainPageCommonData();
        presenter = new TeleplayDataLoader(this);
        recyclerView = new DalsariaRecyclerView(getContext());
        addView(recyclerView, k.b(0, 0, -2, -2, false));
        recyclerView.initLayoutManager((Activity) this.context);
        recyclerView.setPadding(l.b(0), -20, l.b(0), l.c(0));
        recyclerView.setVerticalSpacing(l.c(-50));
        // With clipping off, rows and their scaled items can draw past the recycler's bounds and
        // padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setKeyInterval(150);
        // The adapter starts with its own empty model and gets page data only through
        // onDataChanged.
        adapter = new MainPageAdapter(new MainPageCommonData(), listener, "tv");
        recyclerView.setAdapter(adapter);
        pageData = new MainPageCommonData();
    }

    /**
     * Each part reports back through its own callback, and each callback passes this same focus
     * flag to refreshState.
     */
    public void loadAll(boolean focus) {
        presenter.loadTop(focus);
        presenter.loadClassify(focus);
        presenter.loadExtra(focus);
    }

    public void requestFocusOnContent() {
        if (focusTarget != null) focusTarget.requestFocus();
    }

    @Override
    public void onDataChanged() {
        if (data != null) {
            adapter.setPageData(data);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean retVar;
        // Only key-down events outside touch mode get the routing below, and all other events
        // dispatch normally.
        if (isInTouchMode() || event.getAction() != KeyEvent.ACTION_DOWN) {
            retVar = super.dispatchKeyEvent(event);
            return retVar;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                retVar = super.dispatchKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (errorLayout != null && errorLayout.hasRetryFocus()) {
                    retVar = super.dispatchKeyEvent(event);
                    break;
                }
                // On the first row, Up leaves the list for the header and consumes the key. When
                // the retry button has focus, Up dispatches normally instead.
                if (recyclerView.getSelectedPosition() == 0) {
                    contentView.requestFocus();
                    return true;
                }
                retVar = super.dispatchKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (errorLayout != null && errorLayout.hasRetryFocus()) {
                    retVar = super.dispatchKeyEvent(event);
                    break;
                }
                retVar = super.dispatchKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (errorLayout != null && errorLayout.hasRetryFocus()) {
                    retVar = super.dispatchKeyEvent(event);
                    break;
                }
                retVar = super.dispatchKeyEvent(event);
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back from anywhere but the header resets the list to its first row and focuses
                // the header. When the header already has focus, the case falls through to default
                // and dispatches normally.
                if (contentView != null && !contentView.isFocused()) {
                    recyclerView.setSelectedPosition(0);
                    contentView.requestFocus();
                    return true;
                }
            default:
                retVar = super.dispatchKeyEvent(event);
        }
        return retVar;
    }

    @Override
    public void onTopData(MainPageCommonTopData topData, boolean focus) {
        // Top data goes to the loader's onTopLoaded first, and only onTopDataLoaded merges it into
        // the page.
        presenter.onTopLoaded(topData, focus);
    }

    @Override
    public void onTopDataLoaded(MainPageCommonTopData topData, boolean focus) {
        if (topData != null) {
            pageData.setTopData(topData);
            setData(pageData);
        }
        refreshState(focus);
    }

    @Override
    public void onClassifyData(MainPageCommonClassifyData classifyData, boolean focus) {
        if (classifyData != null) {
            // Category data counts only with at least one item. An empty list is skipped, but
            // refreshState still runs, so with no other part loaded the error layout appears.
            if (classifyData.getVod() != null && classifyData.getVod().size() > 0) {
                pageData.setTypeData(classifyData);
                setData(pageData);
            }
        }
        refreshState(focus);
    }

    @Override
    public void onExtraData(MainPageCommonExtraData extraData, boolean focus) {
        if (extraData != null) {
            if (extraData.getRows() != null && extraData.getRows().size() > 0) {
                pageData.setExtraData(extraData);
                setData(pageData);
            }
        }
        refreshState(focus);
    }

    private void refreshState(boolean focus) {
        // One part is enough: top data present with empty category and extra data still removes
        // the error layout.
        if (pageData.isHasTopData() || pageData.isHasExtraData() || pageData.isHasTypeData()) {
            if (errorLayout != null) {
                removeView(errorLayout);
                errorLayout = null;
            }
            focusTarget = recyclerView;
            // Focus goes to the header view, while the recycler is only stored as focusTarget.
            if (focus) contentView.requestFocus();
            return;
        }
        // The error layout is created once, and later empty results leave it in place.
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(getContext());
            errorLayout.setErrorListener(this);
            errorLayout.setBackgroundColor(Color.TRANSPARENT);
            errorLayout.setMessageTop(300);
            addView(errorLayout);
            focusTarget = errorLayout;
            l.a(errorLayout, -1, -1);
        }
    }

    @Override
    public void onRetry() {
        loadAll(true);
    }

    @Override
    public void onLeft() {
        listener.onAction(2);
    }

    @Override
    public void onUp() {
        contentView.requestFocus();
    }

    @Override
    public void onRight() {
        listener.onAction(1);
    }
}
