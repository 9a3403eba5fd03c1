/*
 * Home tab fragment that shows one list built from three sections: top recommendations, short
 * videos and extra rows. All three live in a single HomeDataComb that the adapter reads and the
 * load callbacks write. onRetry creates a HomePresenter and starts the three requests. Results
 * come back through the HomeDataListener methods, which store their section and refresh the
 * adapter, while a recommendation success or any error is also passed to the HomeStateListener.
 * refreshIfNeeded re-fetches only the short-video section, using the id saved after the last
 * successful short-video load.
 */
package com.tv.wellavex.ui.main.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.base.LazyFragment;
import com.tv.wellavex.ui.main.home.adapter.HomeDataCombAdapter;
import com.tv.wellavex.ui.main.home.adapter.OnItemSelectedListener;
import com.tv.wellavex.ui.main.home.model.HomeDataComb;
import com.tv.wellavex.ui.main.home.model.HomeExtraData;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData;
import com.tv.wellavex.ui.main.home.model.HomeShortVideoReData;
import com.tv.wellavex.ui.main.home.view.HomeItemCallback;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

public final class HomeFragment extends LazyFragment implements ItemSelectedListener, HomeDataListener, OnItemSelectedListener, HomeItemCallback {

    private HomeDataComb homeData;
    private DalsariaRecyclerView recyclerView;
    private ActionListener mainListener;
    private HomePresenter presenter;
    private HomeDataCombAdapter adapter;
    private HomeStateListener stateListener;
    /**
     * Counts refreshIfNeeded calls since the last short-video re-fetch; it is reset to 0 by
     * onAction and after each re-fetch.
     */
    private int refreshCount;
    private View rootView;
    private ViewGroup container;


    public HomeFragment() {
        this.refreshCount = -1;
        // homeData is created once and outlives the view, so a recreated view gets a new adapter
        // over the sections already loaded.
        this.homeData = new HomeDataComb();
    }

    public void setView(View rootView) {
        this.rootView = rootView;
    }

    public void setMainListener(ActionListener mainListener) {
        this.mainListener = mainListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_main_home, container, false);
        this.recyclerView = (DalsariaRecyclerView) this.container.findViewById(R.id.fragment_main_home_dataRv);
        ((FocusRecyclerView) this.recyclerView).setItemSelectedListener(this);
        // The adapter shares homeData with the load callbacks, so notifyDataSetChanged alone shows
        // a new section; rootView must already be set through setView.
        this.adapter = new HomeDataCombAdapter(this.rootView, this.homeData);
        this.adapter.setListener(this);
        this.container.setPadding(l.b(30),0,0,0);
        this.recyclerView.initLayoutManager((Activity)this.getContext());
        this.recyclerView.setPadding(l.b(0), -20, l.b
                (0), l.c(0));
        this.recyclerView.setItemSpacing(l.b(-50));
        this.recyclerView.setClipChildren(false);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setKeyInterval(150);
        this.recyclerView.setAdapter(this.adapter);
        return this.container;
    }

    @Override
    public void onDestroyView() {
        // Once these are null, the load callbacks still store their data in homeData but skip the
        // adapter refresh, because they check adapter for null.
        this.recyclerView = null;
        this.adapter = null;
        super.onDestroyView();
    }

    /**
     * Each call replaces the presenter. Callbacks still held by an older presenter also reach this
     * fragment, because every presenter weakly references it.
     */
    public void onRetry() {
        this.presenter = new HomePresenter(this);
        ApiRequests.getHomeTopRecommend(new HomeRecommendCallback(this.presenter));
        // The short-video request sends the id saved by the last successful short-video load, with
        // an empty default when none is stored.
        String tempstr = DataUtil.getString(SpKey.SP_KEY_SWITCH_SHORT_SID, "");
        this.presenter.fetchShortVideo(tempstr);
        ApiRequests.getHomeExtraRecommend(new HomeExtraCallback(this.presenter));
    }



    @Override
    public void onLazyInit() {
        // Needs onCreateView to have run, since recyclerView is null before it and after
        // onDestroyView.
        recyclerView.requestFocus();
    }


    @Override
    public String getFragmentTag() {
        return "home";
    }

    @Override
    public void onAction() {
        // After this reset, the next re-fetch happens on the third refreshIfNeeded call.
        this.refreshCount = 0;
    }

    @Override
    public void onExtraLoaded(HomeExtraData extraData) {
        this.homeData.setHomeExtraData(extraData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRecommendLoaded(HomeRecommendData recommendData) {
        this.homeData.setHomeRecommendData(recommendData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // stateListener is used without a null check, so setStateListener must be called before
        // the recommendation request completes.
        this.stateListener.onDataReady();
    }

    @Override
    public void onShortVideoLoaded(HomeShortVideoReData shortVideoReData) {
        this.homeData.setHomeShortVideoReData(shortVideoReData);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // The same precondition applies: setStateListener must already have been called when any
        // request fails.
        this.stateListener.onError(throwable);
    }

    @Override
    public void onItemSelected(int pos) {
        // Forwards the selected list position to the main listener, which must be set through
        // setMainListener first.
        this.mainListener.onAction(pos);
    }


    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        // Only key-down events are handled, and only while k.c() returns false.
        if (!k.c() && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = keyEvent.getKeyCode();
            switch (keyCode) {
                // The method returns true only when focus actually moved to the
                // root view.
                case KeyEvent.KEYCODE_BACK:
                    // Back: scroll to the top and return focus to the root view
                    if (this.rootView != null && !this.rootView.isFocused()) {
                        this.recyclerView.setSelectedPosition(0);
                        this.rootView.requestFocus();
                        handled = true;
                    }
                // Back reaches this line after its branch, so handled is true only if that branch
                // ran; every other key-down code returns false here.
                default:
                    return handled;
            }
        } else {
            return false;
        }
    }

    public void setStateListener(HomeStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Short videos are re-fetched only when the counter passes 2. Traced from the initial -1, the
     * counts run 0, 1, 2, 3, so the fourth call fetches; after a reset to 0 it is the third call.
     * The presenter is only created in onRetry, so onRetry must run before the counter passes 2.
     */
    public void refreshIfNeeded() {
        this.refreshCount++;
        if (this.refreshCount > 2) {
            String tempstr = DataUtil.getString(SpKey
                    .SP_KEY_SWITCH_SHORT_SID, "");
            this.presenter.fetchShortVideo(tempstr);
            this.refreshCount = 0;
        }

    }
}
