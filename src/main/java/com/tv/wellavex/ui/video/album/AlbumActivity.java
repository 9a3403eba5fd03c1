/*
 * Shows a topic album on a TV screen. It reads the album id and top id from the launching intent,
 * builds a horizontal list backed by AlbumAdapter, and has Dagger inject an AlbumPresenter that
 * loads the data. The presenter calls back through the AlbumView methods in a fixed order:
 * showAlbumInfo for the header and background, then showAlbumList for the items, then
 * showCollectInfo for the collect button. Clicks on the collect view return through
 * onCollectClicked, which asks the presenter's interactor to change the state and lets
 * CollectToggleSubscriber report the outcome.
 */
package com.tv.wellavex.ui.video.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.wellavex.provider.dal.net.http.entity.AlbumDataEntity;
import com.wellavex.provider.support.bridge.compat.RxCompat;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.common.view.EmptyView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.c.album.DaggerAlbumComponent;
import com.tv.wellavex.c.album.WeakViewHolder;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.album.adapter.AlbumAdapter;
import com.tv.wellavex.ui.video.album.view.AlbumCollectCallback;
import com.tv.wellavex.ui.video.album.view.AlbumCollectView;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;

public class AlbumActivity extends BaseActivity implements AlbumView, AlbumCollectCallback {
    /**
     * Intent extra keys; start writes the two ids under them and onCreate reads them back.
     */
    private static String albumIdExtraKey = "EXTRA_ALBUM_AID";
    private static String topIdExtraKey = "EXTRA_ALBUM_TOP_ID";

    private DalsariaHorizontalRecyclerView recyclerView;
    private AlbumCollectView collectView;
    private ImageView bgImageView;
    private EmptyView loadingView;
    private AlbumAdapter adapter;
    private String albumId;
    private String topId;

    /**
     * Opens the album screen for album id str and top id str2; callers pass the ids in that order.
     */
    public static void start(Context context, String str, String str2) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(albumIdExtraKey, str);
        intent.putExtra(topIdExtraKey, str2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // With no intent, or with an empty album id, the screen finishes; finish() does not
        // end onCreate, so the setup below still runs.
        if (getIntent() != null) {
            albumId = getIntent().getStringExtra(albumIdExtraKey);
            topId = getIntent().getStringExtra(topIdExtraKey);
            if (TextUtils.isEmpty(albumId)) {
                k.d("专题不存在");
                finish();
            }
        } else {
            k.d("专题不存在");
            finish();
        }

        l.a((RelativeLayout) findViewById(R.id.activity_album_root_layout));
        bgImageView = findViewById(R.id.activity_album_iv_big_bg);
        collectView = findViewById(R.id.activity_album_collect);
        // The view calls onCollectClicked through this callback; it starts uncollected until
        // showCollectInfo arrives.
        collectView.callback = this;
        collectView.setCollected(false);
        recyclerView = findViewById(R.id.activity_album_recycler);
        recyclerView.setWindowOffset(l.c(454));
        recyclerView.setItemSpacing(l.b(-16));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter = new AlbumAdapter();
        recyclerView.setAdapter(adapter);

        // Retry view; its retry action runs reloadAlbum.
        loadingView = new EmptyView(this);
        loadingView.setRetryListener(() -> reloadAlbum());

        // Injection has to come before the destroy listener and loadAlbum, because it is what sets the
        // presenter field.
        DaggerAlbumComponent.builder().sessionManager(TV_application.getInstance().sessionManager)
                .view(new WeakViewHolder(this)).build().inject(this);
        // Registered only after injection has set presenter, so releaseAll runs on destroy and
        // ends the presenter's pending requests.
        addDestroyListener(presenter::releaseAll);
        presenter.loadAlbum(albumId, topId);
    }

    AlbumPresenter presenter;

    /**
     * Hides the retry view, requests the album again with the same ids, and drops the current item
     * views so the new list can replace them.
     */
    void reloadAlbum() {
        loadingView.hide();
        presenter.loadAlbum(albumId, topId);
        recyclerView.removeAllViews();
    }

    /**
     * Reports the visit for this albumId with a callback that ignores the result, and tracks an
     * event named by the response's param1.
     */
    private void reportAlbumView(String param1) {
        ApiClient.fetchAlbumListVisit(albumId, new NoOpCallback());
        EventTracker.getInstance();
        EventTracker.trackEvent(param1);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back finishes the screen on key down. Returning true stops the base class from also
        // handling the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void showAlbumList(List<AlbumListBeanVM> response) {
        // Replaces the adapter's items; notifyDataSetChanged redraws the whole list.
        adapter.setItems(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showAlbumInfo(AlbumInfoVM albumInfoVM) {
        // Called once per album result, before the item list arrives. It sets the background image
        // and passes category name, top id and the collect view to the adapter.
        AlbumDataEntity response = albumInfoVM.getModel();
        reportAlbumView(response.getParam1());
        ImageLoader.getInstance();
        k.a(response.getBgimg(), bgImageView, 0);
        adapter.setCatName(response.getCatName());
        adapter.setTopId(String.valueOf(response.getTopId()));
        adapter.setCollectView(collectView);
    }

    @Override
    public final void showCollectInfo(CollectInfoVM collectInfoModel) {
        // Shows the collect view with the server's state and binds it to this albumId. It starts
        // unfocusable and handles its keys through onCollectKeyDown.
        collectView.setVisibility(View.VISIBLE);
        collectView.setCollected(collectInfoModel.isCollect());
        collectView.setFocusable(false);
        collectView.setData(albumId);
        collectView.setOnKeyListener((v, keyCode, event) -> onCollectKeyDown(keyCode, event));
    }

    /**
     * D-pad down on the collect view makes it unfocusable again and consumes the key. Any other
     * key is left to normal handling.
     */
    final boolean onCollectKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            collectView.setFocusable(false);
            return true;
        }
        return false;
    }

    @Override
    public final void setCollectState(boolean isCollected) {
        // Reached from CollectToggleSubscriber only after the server accepted the change.
        collectView.updateCollected(isCollected);
    }

    @Override
    public final void onCollectClicked() {
        EventTracker.getInstance();
        EventTracker.trackEvent("click_zhuanti_shoucang");
        boolean isCollected = collectView.isCollected();
        presenter.interactor.setTopicCollected(albumId, isCollected)
                .observeOn(RxCompat.mainThread())
                .subscribe(new CollectToggleSubscriber(presenter, presenter, isCollected));
    }
}
