/*
 * Live tab content: a vertical recycler filled by LiveAdapter, which is replaced by an ErrorLayout
 * when nothing could be loaded. LiveDataPresenter reports results through the LiveDataListener
 * methods. Each top, hot or extra result is stored in the shared liveData, marked as received, and
 * passed to setData. Once liveData reports isFinished, updateState shows the list or the error
 * layout. Timetable results copy short names into the matching extra items. Key handling sends
 * back-press to the top content view, and the edge callbacks forward codes 1 and 2 to the
 * ActionListener.
 */
package com.tv.wellavex.ui.main.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.common.view.baseView.DataLayout;
import com.tv.wellavex.common.view.baseView.ErrorActionListener;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.common.model.MainPageCommonTopData;
import com.tv.wellavex.ui.main.live.adapter.LiveAdapter;
import com.tv.wellavex.ui.main.live.adapter.OnPositionChangeListener;
import com.tv.wellavex.ui.main.live.presenter.LiveDataPresenter;
import com.tv.wellavex.ui.main.live.model.LiveData;
import com.tv.wellavex.ui.main.live.model.LiveExtraData;
import com.tv.wellavex.ui.main.live.model.LiveExtraData.RowsBean;
import com.tv.wellavex.ui.main.live.model.LiveExtraData.RowsBean.ItemsBean;
import com.tv.wellavex.ui.main.live.model.LiveHotData;
import com.tv.wellavex.ui.main.live.model.LiveTimeTable;

import java.util.List;

public final class LiveContentView extends DataLayout<LiveData>implements ErrorActionListener, OnPositionChangeListener, LiveDataListener {

    private DalsariaRecyclerView recyclerView;
    private LiveAdapter         adapter;
    private ErrorLayout         errorLayout;
    /**
     * Target of focusContent: recyclerView after a non-empty load, errorLayout when every part is
     * empty, and null before the first finished load.
     */
    private View                focusView;
    private Context             context;
    private final ActionListener actionListener;
    /**
     * Collects the top, hot and extra parts across separate callbacks; this same instance is
     * passed to setData each time.
     */
    private LiveData            liveData;
    private LiveTabCallback     presenter;

    public LiveContentView(Context context, View topView, ActionListener listener) {
        super(context);
        this.context = context;
        this.actionListener = listener;
        presenter = new LiveDataPresenter(this);
        // Must run before the adapter is built below, because the adapter is given the contentView
        // field that this call sets.
        setContentView(topView);

        setPadding(l.b(30), 0, 0, 0);

        recyclerView = new DalsariaRecyclerView(getContext());
        super.addView(recyclerView, k.b(0, 0, -2, -2, false));
        // The context is cast to Activity, so building this view with a non-Activity context
        // throws ClassCastException.
        recyclerView.initLayoutManager((Activity) this.context);
        recyclerView.setPadding(l.b(0), -20, l.b(0), l.c(0));//左上右下
        recyclerView.setVerticalSpacing(l.c(-50));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setKeyInterval(150);
        // The adapter starts with an empty LiveData; onDataChanged and onTimeTable later give it
        // real data.
        adapter = new LiveAdapter(new LiveData(), listener, contentView);
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);

        liveData = new LiveData();

    }

    public final void focusContent() {
        if (focusView != null)
            focusView.requestFocus();
    }

    @Override
    public final void onDataChanged() {
        if (data != null) {
            adapter.setLiveData(data);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (isInTouchMode()) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // If the top view does not already have focus, the list scrolls back to item 0,
                // focus moves up, and the key is consumed. Otherwise back goes to normal dispatch.
                if (contentView != null && !contentView.isFocused()) {
                    recyclerView.setSelectedPosition(0);
                    contentView.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (errorLayout != null && errorLayout.hasRetryFocus()) {
                    return super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (errorLayout != null && errorLayout.hasRetryFocus()) {
                    return super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (errorLayout != null && errorLayout.hasRetryFocus()) {
                    return super.dispatchKeyEvent(event);
                }
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onTimeTable(LiveTimeTable data) {
            // this.data is the layout's current LiveData, while the parameter data is the
            // timetable. For example, a timetable entry keyed by an item's ixId replaces that
            // item's short name.
            LiveExtraData extraData = this.data.getLiveExtraData();
            if (extraData != null && data != null && data.getItems() != null) {
                List<RowsBean> rows = extraData.getRows();
                for (RowsBean rowsBean : rows) {
                    List<ItemsBean> items = rowsBean.getItems();
                    for (ItemsBean itemsBean : items) {
                        if (data.getItems().containsKey(itemsBean.getIxId())) {
                            itemsBean.setShort_name(data.getItems().get(itemsBean.getIxId()));
                        }
                    }
                }
                // The merged LiveData is passed to the adapter again so the new short names
                // appear.
                adapter.setLiveData(this.data);
            }
    }

    @Override
    public final void onTopData(MainPageCommonTopData data, boolean success) {

        // Top data is not stored here; it goes to the presenter, which reports back through
        // onTopDataRefreshed.
        presenter.onTopDataLoaded(data, success);

    }

    @Override
    public final void onTopDataRefreshed(MainPageCommonTopData data, boolean success) {
        liveData.setLiveTopData(data);
        liveData.setGetTop(true);
        setData(liveData);
        // updateState runs only after all parts have arrived, and it receives the success flag of
        // whichever callback arrived last.
        if (liveData.isFinished())
            updateState(success);
    }

    @Override
    public final void onHotData(LiveHotData data, boolean success) {
        liveData.setLiveHotData(data);
        liveData.setGetHot(true);
        setData(liveData);
        if (liveData.isFinished())
            updateState(success);
    }

    /**
     * The content counts as non-empty if any of the three parts is non-null. For example, a null
     * top part with a non-null hot part still shows the list.
     */
    private void updateState(boolean isFirst) {
        boolean notEmpty = liveData.getLiveTopData() != null || liveData.getLiveHotData() != null
                || liveData.getLiveExtraData() != null;
        if (notEmpty) {
            if (errorLayout != null) {
                removeView(errorLayout);
                errorLayout = null;
            }
            focusView = recyclerView;
            // Focus moves to the top view only when the last callback reported success.
            if (isFirst)
                contentView.requestFocus();
            presenter.onRefresh();
        } else {
            // The error layout is built only once. On later empty results the existing one is
            // kept, and focusView is not reassigned.
            if (errorLayout == null) {
                errorLayout = new ErrorLayout(getContext());
                errorLayout.setErrorListener(this);
                errorLayout.setBackgroundColor(Color.TRANSPARENT);
                errorLayout.setMessageTop(300);
                // The error layout is added before its layout params are applied.
                addView(errorLayout);
                focusView = errorLayout;
                l.a(errorLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    @Override
    public final void onExtraData(LiveExtraData data, boolean success) {
        liveData.setLiveExtraData(data);
        liveData.setGetExtra(true);
        setData(liveData);
        if (liveData.isFinished())
            updateState(success);
    }

    /**
     * Calls the presenter's focus, loading and visibility hooks in that order. onRetry reuses this
     * method with true.
     */
    public final void notifyVisibility(boolean visibility) {
        presenter.onFocusChanged(visibility);
        presenter.onLoadingChanged(visibility);
        presenter.onVisibilityChanged(visibility);
    }

    @Override
    public final void onPositionChanged(int position) {
        if (actionListener != null) {
            // Forwards the adapter's position change unchanged to the ActionListener.
            actionListener.onAction(position);
        }
    }

    @Override
    public final void onRetry() {
        notifyVisibility(true);
    }

    @Override
    public final void onLeft() {
        if (actionListener != null) {
            // Left sends 2 and right sends 1, the same codes HomeShortVideoRowView reports at its
            // row edges.
            actionListener.onAction(2);
        }
    }

    @Override
    public final void onUp() {
        if (contentView != null) {
            contentView.requestFocus();
        }
    }

    @Override
    public final void onRight() {
        if (actionListener != null) {
            actionListener.onAction(1);
        }
    }
}
