/*
 * Film page that merges three independently loaded parts, top, classify and extra, into one
 * MainPageCommonData and shows them in a recycler list below a head view. loadAll fires the three
 * requests through FilmDataLoader. Each answer lands in an on...Data method, which stores a
 * non-empty part in filmData, passes it to setData and then runs updateEmptyState to choose
 * between the list and an error layout. dispatchKeyEvent and the ErrorActionListener methods steer
 * focus between the head view, the list and the error layout's retry.
 */
package com.tv.wellavex.ui.main.film;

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
import com.tv.wellavex.ui.main.film.data.FilmDataLoader;

public final class FilmView extends DataLayout<MainPageCommonData> implements ErrorActionListener, FilmDataListener {
    private Context context;
    private ErrorLayout errorLayout;
    private MainPageAdapter filmAdapter;
    /**
     * Accumulates parts across callbacks, so parts may arrive in any order, and a later empty or
     * failed answer does not erase a part already stored.
     */
    private MainPageCommonData filmData;
    private FilmDataLoader dataLoader;
    private ActionListener homeListener;
    private DalsariaRecyclerView recyclerView;
    /**
     * Set by updateEmptyState to the list or the error layout. It is null until the first answer
     * arrives, and until then requestFocusOnContent does nothing.
     */
    private View focusTarget;

    public FilmView(Context context, ActionListener listener, View headView) {
        super(context);
        this.homeListener = listener;
        this.context = context;
        setContentView(headView);
        setPadding(l.b(30), 0, 0, 0);
        this.data = new MainPageCommonData();
        // The loader keeps this view only weakly, so in-flight requests do not hold it.
        this.dataLoader = new FilmDataLoader(this);
        this.recyclerView = new DalsariaRecyclerView(getContext());
        addView(this.recyclerView, k.b(0, 0, -2, -2, false));
        this.recyclerView.initLayoutManager((Activity) this.context);
        this.recyclerView.setPadding(l.b(0), -20, l.b(0), l.c(0));
        this.recyclerView.setVerticalSpacing(l.c(-50));
        this.recyclerView.setClipChildren(false);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setKeyInterval(150);
        // Starts with an empty page; onDataChanged later replaces it with this.data.
        this.filmAdapter = new MainPageAdapter(new MainPageCommonData(), this.homeListener, "film");
        this.recyclerView.setAdapter(this.filmAdapter);
        this.filmData = new MainPageCommonData();
    }

    public final void loadAll(boolean isShowLoading) {
        this.dataLoader.loadTopData(isShowLoading);
        this.dataLoader.loadClassifyData(isShowLoading);
        this.dataLoader.loadExtraData(isShowLoading);
    }

    public final void requestFocusOnContent() {
        if (this.focusTarget != null) {
            this.focusTarget.requestFocus();
        }
    }

    @Override
    public final void onDataChanged() {
        if (this.data != null) {
            this.filmAdapter.setPageData(this.data);
        }
    }

    @Override
    public final void onTopData(MainPageCommonTopData data, boolean isShowLoading) {
        // Top data takes a round trip through the loader, which calls onTopUpdate back if this
        // listener is still referenced.
        this.dataLoader.dispatchTopData(data, isShowLoading);
    }

    @Override
    public final void onTopUpdate(MainPageCommonTopData data, boolean isShowLoading) {
        // Unlike the other two parts, top data is stored whenever it is non-null, without a size
        // check.
        if (data != null) {
            this.filmData.setTopData(data);
            setData(this.filmData);
        }
        updateEmptyState(isShowLoading);
    }

    @Override
    public final void onClassifyData(MainPageCommonClassifyData data, boolean isShowLoading) {
        // A null, vod-less or empty answer is skipped but still checked for the empty state, so a
        // failure can reveal the error layout.
        if (!(data == null || data.getVod() == null || data.getVod().size() <= 0)) {
            this.filmData.setTypeData(data);
            setData(this.filmData);
        }
        updateEmptyState(isShowLoading);
    }

    @Override
    public final void onExtraData(MainPageCommonExtraData data, boolean isShowLoading) {
        if (!(data == null || data.getRows() == null || data.getRows().size() <= 0)) {
            this.filmData.setExtraData(data);
            setData(this.filmData);
        }
        updateEmptyState(isShowLoading);
    }

    // Shows the error layout while no part of the page has data, otherwise the list.
    private void updateEmptyState(boolean isShowLoading) {
        // Example: if all three requests fail, the first call adds the error layout and makes it
        // the focus target, and the next two find errorLayout set and do nothing. Once any part
        // arrives, the layout is removed and the list becomes the focus target.
        if (this.filmData.isHasTopData() || this.filmData.isHasExtraData() || this.filmData.isHasTypeData()) {
            if (this.errorLayout != null) {
                removeView(this.errorLayout);
                this.errorLayout = null;
            }
            this.focusTarget = this.recyclerView;
            // Focus jumps to contentView only for loads started with the show-loading flag, such
            // as a retry.
            if (isShowLoading) {
                this.contentView.requestFocus();
            }
        } else if (this.errorLayout == null) {
            this.errorLayout = new ErrorLayout(getContext());
            this.errorLayout.setErrorListener((ErrorActionListener) this);
            this.errorLayout.setBackgroundColor(Color.TRANSPARENT);
            this.errorLayout.setMessageTop(300);
            addView(this.errorLayout);
            this.focusTarget = this.errorLayout;
            l.a(this.errorLayout, -1, -1);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;
        if (isInTouchMode() || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back from inside the list resets its selection to the first row and returns
                // focus to contentView, consuming the key. Back while contentView already has
                // focus falls through to default handling.
                if (this.contentView != null && !this.contentView.isFocused()) {
                    this.recyclerView.setSelectedPosition(0);
                    this.contentView.requestFocus();
                    return ret;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // While the error layout's retry has focus, arrow keys get default handling
                // instead of the list's rules.
                if (this.errorLayout != null && this.errorLayout.hasRetryFocus()) {
                    return super.dispatchKeyEvent(event);
                }
                // Up from the first row leaves the list for contentView.
                if (this.recyclerView.getSelectedPosition() == 0) {
                    this.contentView.requestFocus();
                    return ret;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (this.errorLayout != null && this.errorLayout.hasRetryFocus()) {
                    return super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (this.errorLayout != null && this.errorLayout.hasRetryFocus()) {
                    return super.dispatchKeyEvent(event);
                }
                break;
            default:
                break;
        }
        ret = super.dispatchKeyEvent(event);
        return ret;
    }

    @Override
    public final void onRetry() {
        // Reloads with the show-loading flag set, so focus moves to contentView when data arrives.
        loadAll(true);
    }

    @Override
    public final void onLeft() {
        this.homeListener.onAction(2);
    }

    @Override
    public final void onUp() {
        this.contentView.requestFocus();
    }

    @Override
    public final void onRight() {
        this.homeListener.onAction(1);
    }
}
