/*
 * Variety page view that merges three separately loaded sections (top, classify, extra) into one
 * MainPageCommonData and shows them in a list. VarietyDataLoader starts the requests, and its
 * callbacks call back into the VarietyDataListener methods here. Each handler stores an accepted
 * section and then re-checks whether to show the error layout. Remote-control keys get special
 * handling for Up on the first row and for Back.
 */
package com.tv.wellavex.ui.main.variety;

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
import com.tv.wellavex.ui.main.variety.data.VarietyDataLoader;

public final class VarietyView extends DataLayout<MainPageCommonData>
        implements ErrorActionListener, VarietyDataListener {

    private MainPageAdapter adapter;
    /**
     * Collects the sections as they arrive from the independent callbacks; it is the object handed
     * to setData each time a section is accepted.
     */
    private MainPageCommonData varietyData;
    private ErrorLayout errorLayout;
    private VarietyDataLoader presenter;
    private DalsariaRecyclerView recyclerView;
    /**
     * The view focusList moves focus to: the error layout while it is shown, otherwise the list;
     * it stays null until the first load result.
     */
    private View focusView;
    private ActionListener listener;
    private Context context;

    public VarietyView(Context context, ActionListener listener, View rootView) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.setContentView(rootView);
        this.setPadding(l.b(30), 0, 0, 0);
        this.data = new MainPageCommonData();
        this.presenter = new VarietyDataLoader(this);
        this.recyclerView = new DalsariaRecyclerView(this.getContext());
        this.addView(this.recyclerView, k.b(0, 0, -2, -2, false));
        this.recyclerView.initLayoutManager((Activity) context);
        this.recyclerView.setPadding(l.b(0), -20, l.b(0),
                l.c(0));
        this.recyclerView.setItemSpacing(l.c(-50));
        this.recyclerView.setClipChildren(false);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setKeyInterval(150);
        // The adapter starts with an empty page and only receives real data through onDataChanged.
        this.adapter = new MainPageAdapter(new MainPageCommonData(), listener, "variety");
        this.recyclerView.setAdapter(this.adapter);
        this.varietyData = new MainPageCommonData();
    }

    /**
     * Starts the three requests together; their callbacks can arrive in any order, and each one
     * updates the page independently.
     */
    public void loadAll(boolean requestFocus) {
        this.presenter.loadTop(requestFocus);
        this.presenter.loadClassify(requestFocus);
        this.presenter.loadExtra(requestFocus);
    }

    public void focusList() {
        if (this.focusView != null) {
            this.focusView.requestFocus();
        }
    }

    @Override
    public final void onDataChanged() {
        // The adapter is given the data held by the base class; nothing happens while that data is
        // null.
        if (this.data != null) {
            this.adapter.setPageData(this.data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // In touch mode every event goes straight to the base class.
        if (!this.isInTouchMode()) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // Only two key-down cases are consumed here: Up while the list's selected
                    // position is 0, and Back while contentView is not focused. The break
                    // statements below exit only the inner switch, so every other key-down falls
                    // into the outer default and reaches super.dispatchKeyEvent.
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (this.errorLayout != null && this.errorLayout.hasRetryFocus()) {
                                return super.dispatchKeyEvent(event);
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // When the retry button holds focus, Up goes to the base class before
                            // the first-row check is made.
                            if (this.errorLayout != null && this.errorLayout.hasRetryFocus()) {
                                return super.dispatchKeyEvent(event);
                            }

                            // At the first row, move focus back to the content view
                            if (this.recyclerView.getSelectedPosition() == 0) {
                                this.contentView.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_BACK:
                            if (this.contentView != null && !this.contentView.isFocused()) {
                                this.recyclerView.setSelectedPosition(0);
                                this.contentView.requestFocus();
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (this.errorLayout != null && this.errorLayout.hasRetryFocus()) {
                                return super.dispatchKeyEvent(event);
                            }
                    }
                default:
                    handled = super.dispatchKeyEvent(event);
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    @Override
    public void onTopLoaded(MainPageCommonTopData topData, boolean requestFocus) {
        // The top result takes a round trip through the loader, which calls onTopRefreshed on this
        // view if its weak reference is still set.
        this.presenter.deliverTop(topData, requestFocus);
    }

    @Override
    public void onTopRefreshed(MainPageCommonTopData topData, boolean requestFocus) {
        // Top data is accepted when it is merely non-null; the classify and extra handlers also
        // require a non-empty list.
        if (topData != null) {
            this.varietyData.setTopData(topData);
            this.setData(this.varietyData);
        }
        this.updateEmptyState(requestFocus);
    }


    @Override
    public void onClassifyLoaded(MainPageCommonClassifyData classifyData, boolean requestFocus) {
        // A failed request arrives as null and is skipped, but updateEmptyState still runs.
        if (classifyData != null && classifyData.getVod() != null && classifyData
                .getVod().size() > 0) {
            this.varietyData.setTypeData(classifyData);
            this.setData(this.varietyData);
        }

        this.updateEmptyState(requestFocus);
    }

    @Override
    public void onExtraLoaded(MainPageCommonExtraData extraData, boolean requestFocus) {
        if (extraData != null && extraData.getRows() != null && extraData
                .getRows().size() > 0) {
            this.varietyData.setExtraData(extraData);
            this.setData(this.varietyData);
        }

        this.updateEmptyState(requestFocus);
    }

    // Shows the error layout while no section has data, otherwise removes it
    private void updateEmptyState(boolean requestFocus) {
        if (!this.varietyData.isHasTopData() && !this.varietyData
                .isHasExtraData() && !this.varietyData.isHasTypeData()) {
            // The error layout is created only if none exists, so repeated empty results do not
            // stack layouts.
            if (this.errorLayout == null) {
                this.errorLayout = new ErrorLayout(this.getContext());
                this.errorLayout.setErrorListener(this);
                this.errorLayout.setBackgroundColor(Color.TRANSPARENT);
                this.errorLayout.setMessageTop(300);
                this.addView(this.errorLayout);
                // focusView points at the error layout so that focusList and onLazyInit can reach
                // its retry control.
                this.focusView = this.errorLayout;
                l.a(this.errorLayout, -1, -1);
            }
        } else {
            if (this.errorLayout != null) {
                this.removeView(this.errorLayout);
                this.errorLayout = null;
            }

            // Once any section holds data, the list becomes the focus target; contentView gets
            // focus only when the load was started with requestFocus.
            this.focusView = this.recyclerView;
            if (requestFocus) {
                this.contentView.requestFocus();
            }
        }

    }

    @Override
    public void onRetry() {
        // Retry reloads all three sections and asks for focus when the results arrive.
        this.loadAll(true);
    }

    @Override
    public void onLeft() {
        this.listener.onAction(2);
    }

    @Override
    public void onUp() {
        // Moves focus from the error layout up to contentView.
        this.contentView.requestFocus();
    }

    @Override
    public void onRight() {
        this.listener.onAction(1);
    }

}
