/*
 * Shows a grid of live TV channels for one category, loaded either by catid or by url, and lets
 * the user switch region through an area dialog. onCreate reads the launch intent, hands catid
 * 2248 to ShoppingActivity, and otherwise sets useCatid before calling loadChannels. The public
 * show methods display the results: showChannels puts a new ChannelListAdapter on the grid,
 * showChannelItems fills the shared ChannelItemAdapter, and showNoData and showNoNet cover
 * failures. The area dialog is built lazily from the stored channelsData, and its selections
 * replace url and reload. Package-private views and methods exist for the listener classes in this
 * package.
 */
package com.tv.wellavex.ui.live.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.channel.adapter.ChannelItemAdapter;
import com.tv.wellavex.ui.live.channel.adapter.ChannelListAdapter;
import com.tv.wellavex.ui.live.channel.loader.ChannelLoader;
import com.tv.wellavex.ui.live.channel.model.LiveChannelData;
import com.tv.wellavex.ui.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.subject.area.AreaSelectCallback;
import com.tv.wellavex.ui.live.subject.area.ChannelAreaDialog;
import com.tv.wellavex.ui.video.classify.dialog.view.OnIndexSelectedListener;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;

/**
 * 频道列表展示页(央视卫视+地方)
 */
public class TvChannelsActivity extends BaseActivity
        implements AreaSelectCallback, OnIndexSelectedListener {
    private boolean isSpecialTitle;//标题为“乐视”时为 true
    /*逻辑类*/
    private ChannelLoader presenter;
    /**
     * Created once in onCreate and set on the grid; showChannelItems refreshes this instance,
     * while showChannels puts a different adapter on the grid.
     */
    private ChannelItemAdapter adapter;
    /*数据相关*/
    private boolean useCatid = true;
    /**
     * Last non-empty result from showChannels; showAreaDialog does nothing while it is null, and
     * onIndexSelected indexes its area list.
     */
    private LiveChannelsData channelsData;
    /**
     * Read from the intent; when true the title becomes 地方, the menu is shown and list rows get
     * local mode.
     */
    private boolean isLocal;
    /**
     * Taken from synthesis first, then replaced by the text after catid= when a url is used.
     */
    private String catid;
    /**
     * Source for loadChannelList whenever useCatid is false; area selections overwrite it.
     */
    private String url;
    private MainLiveData.Synthesis synthesis;
    /*控件*/
    private TextView titleView;
    private ImageView noDataTip;
    private VerticalGridView recyclerView;
    /**
     * menuIcon, menuRoot and noNetRoot are package-private because the listener classes use them
     * directly.
     */
    ImageView menuIcon;
    RelativeLayout menuRoot;
    RelativeLayout noNetRoot;
    private ImageView arrowLeft;
    private LoadingView loadingHelper;
    private ViewGroup layoutAll;

    /**
     * Sends only a url extra. With no synthesis, catid stays null, matches none of the special
     * ids, and so onCreate takes the url branch with the menu hidden.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The synthesis travels as a Serializable extra and is read back with getSerializableExtra in
     * onCreate.
     */
    public static void startWithSynthesis(Context context, MainLiveData.Synthesis synthesis, boolean isLocal) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("synthesis", synthesis);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tv_new_channels);

        // The loader and loading view must exist before loadChannels, which runs later in this
        // method.
        presenter = new ChannelLoader(this);
        loadingHelper = new LoadingView(this);

        bindView();

        initView();

        // The catid adapter is installed before any data arrives; showChannels may later replace
        // it on the grid.
        adapter = new ChannelItemAdapter();
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            synthesis = (MainLiveData.Synthesis) intent.getSerializableExtra("synthesis");
            isLocal = intent.getBooleanExtra("isLocal", false);
            if (synthesis != null) {
                catid = synthesis.getCatid();
            }
            // catid 2248 opens ShoppingActivity with the catid and the synthesis url, then closes
            // this page without loading anything here.
            if ("2248".equals(catid)) {
                Intent intent1 = new Intent(this, ShoppingActivity.class);
                intent1.putExtra("catid", catid);
                if (synthesis != null) {
                    intent1.putExtra("url", synthesis.getUrl());
                }
                startActivity(intent1);

                finish();

            } else if (!"2109".equals(catid)
                    && !"2108".equals(catid)
                    && !"2286".equals(catid)
                    && !"2285".equals(catid)
                    && !"2287".equals(catid)
                    && !"2292".equals(catid)
                    && !"2299".equals(catid)) {
                // Any catid outside the listed set loads by url: the intent's url extra wins, and
                // the synthesis url is the fallback.
                url = intent.getStringExtra("url");
                if (TextUtils.isEmpty(url)) {
                    if (synthesis != null) {
                        url = synthesis.getUrl();
                    }
                }
                // With no url from either source, nothing is loaded and no title is set.
                if (!TextUtils.isEmpty(url)) {
                    // catid becomes everything after the first catid=; for a url ending in
                    // ?catid=6 it is "6", which selects the sate title, and any parameters after
                    // it would stay in the string.
                    catid = url.substring(url.indexOf("catid=") + 6);
                    if ("4".equals(catid)) {
                        loadByTitle(getString(R.string.cctv));
                    } else if ("6".equals(catid)) {
                        loadByTitle(getString(R.string.sate));
                    } else {
                        if (synthesis != null) {
                            loadByTitle(synthesis.getCatname());
                        }
                    }
                    // For local pages loadByTitle runs again after the branch above, so
                    // loadChannels is called a second time and the title ends as 地方. Only local
                    // pages show the menu.
                    if (isLocal) {
                        loadByTitle("地方");
                        menuRoot.setVisibility(View.VISIBLE);
                    } else {
                        menuRoot.setVisibility(View.INVISIBLE);
                    }
                }

            } else {
                // The listed catids load by catid. useCatid is already true by default, and the
                // title comes straight from synthesis.
                useCatid = true;
                loadChannels();
                if (synthesis != null) {
                    setTitle(synthesis.getCatname());
                }
            }
        }

        ((FocusRecyclerView)recyclerView).setScrollListener(new ChannelSelectListener(this));
        // The touch handler consumes touch events, so touches open the dialog through it, while
        // key presses reach MenuClickListener.
        menuRoot.setOnFocusChangeListener(new MenuFocusListener(this));
        menuRoot.setOnTouchListener(new MenuTouchListener(this));
        menuRoot.setOnClickListener(new MenuClickListener(this));
    }

    /**
     * useCatid must be cleared before loadChannels so the url path is taken; the title is set
     * afterwards.
     */
    private void loadByTitle(String title) {
        useCatid = false;
        loadChannels();
        setTitle(title);
    }

    /**
     * Also reveals the left arrow. isSpecialTitle is only ever set to true here and never reset.
     */
    private void setTitle(String title) {
        titleView.setText(title);
        arrowLeft.setVisibility(View.VISIBLE);
        if ("乐视".equals(title)) {
            isSpecialTitle = true;
        }
    }

    /**
     * Must run after setContentView and before initView, which sizes these same views.
     */
    private void bindView() {
        noDataTip = (ImageView) findViewById(R.id.activity_tv_new_channels_iv_no_data_tip);

        layoutAll = (ViewGroup) findViewById(R.id.layout_all);

        recyclerView = (VerticalGridView) findViewById(R.id.activity_tv_new_channels_recycler_view);

        arrowLeft = (ImageView) findViewById(R.id.activity_tv_new_channels_iv_arrow_left);

        titleView = (TextView) findViewById(R.id.activity_tv_new_channels_tv_name);

        menuRoot = (RelativeLayout) findViewById(R.id.activity_tv_new_channels_rl_root_menu);
        k.a(menuRoot, R.drawable.sel_videos_menu);

        noNetRoot = (RelativeLayout) findViewById(R.id.activity_tv_new_channels_rl_root_no_net);

        menuIcon = (ImageView) findViewById(R.id.activity_tv_new_channels_iv_menu);
        k.a((View) menuIcon, R.drawable.classify_menu);

        k.a(noNetRoot, this);
    }

    /**
     * The grid starts non-focusable and blocks descendant focus, so no card can take focus until
     * enableListFocus runs when data arrives.
     */
    private void initView() {
        titleView.setTextColor(Color.WHITE);

        //recycler view
        recyclerView.setFocusable(false);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        recyclerView.setVerticalSpacing(l.b(-16));
        recyclerView.setHorizontalSpacing(l.c(-15));
        recyclerView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        recyclerView.setItemSpacing(150);
        recyclerView.setNumColumns(4);
        recyclerView.setColumnWidth(l.b(456));
        recyclerView.initGridLayout(this, 4);

        //箭头
        l.a(arrowLeft, 20, 37, 37, 60, 0, 0);

        //title size
        l.a(titleView, 38f);
        l.a(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 81, 51, 0, 0);

        //menuRoot
        l.b(menuRoot, 242, 110, 1560, 18);

        //menu icon
        l.b(menuIcon, 193, 33, 24, 40);

        //recyclerView
        l.b(recyclerView, 1806, ViewGroup.LayoutParams.WRAP_CONTENT, 75, 102);

        //no data
        l.b(noDataTip, 360, 371, 780, 355);
    }

    /**
     * Shows the loading view over layoutAll, then loads by catid or, when useCatid is false, by
     * url. The show methods hide the loading view again.
     */
    final void loadChannels() {
        loadingHelper.showIn(layoutAll);
        if (useCatid) {
            presenter.loadChannels(catid);
        } else {
            presenter.loadChannelList(this, url);
        }
    }

    private void hideLoadingView() {
        loadingHelper.hideFrom(layoutAll);
    }

    /**
     * The menu key opens the area dialog only while the menu is visible, which onCreate arranges
     * for local pages. The key is reported as handled even when nothing happens; other keys go to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isProcessed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                if (menuRoot.getVisibility() == View.VISIBLE) {
                    showAreaDialog();
                }
                break;
            default:
                isProcessed = super.onKeyDown(keyCode, event);
                break;
        }
        return isProcessed;
    }

    /**
     * Built on the first showAreaDialog and reused afterwards, so its area list stays the one from
     * channelsData at that moment.
     */
    private ChannelAreaDialog areaDialog;

    final void showAreaDialog() {
        // Nothing happens until showChannels has stored data.
        if (channelsData != null) {
            EventTracker.getInstance();
            EventTracker.trackEvent("click_localtvselect");
            if (areaDialog == null) {
                areaDialog = new ChannelAreaDialog(this, channelsData.getAreslist());
                // Window position, size and background are set once, before the first show.
                WindowManager.LayoutParams params = areaDialog.getWindow().getAttributes();
                params.y = l.c(40);
                params.width = l.b(540);
                params.height = l.c(810);
                params.gravity = Gravity.CENTER;
                areaDialog.getWindow().setAttributes(params);
                areaDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
                areaDialog.show();
                // Both the index listener and the area callback point at this activity, so a
                // choice may arrive through either onIndexSelected or onAreaSelected.
                areaDialog.setOnIndexSelectedListener(this);
                areaDialog.setCallback(this);
            } else {
                areaDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null result, a null list or an empty list all show the no-data state and leave the
     * previous channelsData in place.
     */
    public final void showChannels(LiveChannelsData channels) {
        hideLoadingView();
        if (channels == null || channels.getStrlist() == null || channels.getStrlist().isEmpty()) {
            showNoData();

        } else {
            noDataTip.setVisibility(View.GONE);
            channelsData = channels;

            enableListFocus();

            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter replaces whatever the grid had. The highlight and local flags are set
            // before setAdapter so that every row binds with them.
            ChannelListAdapter channelListAdapter = new ChannelListAdapter();
            channelListAdapter.setHighlighted(isSpecialTitle);
            channelListAdapter.setLocalMode(isLocal);
            channelListAdapter.setChannels(channels.getStrlist());
            recyclerView.setAdapter(channelListAdapter);

        }
    }

    /**
     * Undoes the focus block from initView so grid cards can receive focus.
     */
    private void enableListFocus() {
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Dismisses the dialog, stores the chosen url and reloads. useCatid is left unchanged, so the
     * url is used only when the page is already in url mode.
     */
    @Override
    public final void onAreaSelected(String areaUrl) {
        areaDialog.dismiss();
        this.url = areaUrl;
        loadChannels();
    }

    /**
     * Takes the area entry at index, switches to its url and saves its catid under
     * USER_SELECT_LOCAL_ID. An index outside the area list makes get throw.
     */
    @Override
    public final void onIndexSelected(int index) {
        areaDialog.dismiss();
        LiveChannelsData.ChannelAreaEntity entity = (LiveChannelsData.ChannelAreaEntity) channelsData.getAreslist().get(index);
        url = entity.getUrl();
        loadChannels();
        DataUtil.putString(SpKey.USER_SELECT_LOCAL_ID, entity.getCatid());
    }

    /**
     * Puts catid, category data and items into the shared adapter, then refreshes it. Null data or
     * a null or empty item list shows the no-data state.
     */
    public final void showChannelItems(LiveChannelData data) {
        hideLoadingView();
        if (data != null) {
            List<LiveChannelItemData> items = data.getItems();
            if (items != null && !items.isEmpty()) {
                noDataTip.setVisibility(View.GONE);
                enableListFocus();
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setCatid(catid);
                adapter.setCat(data.getCat());
                adapter.setItems(items);
                adapter.notifyDataSetChanged();

            } else {
                showNoData();
            }

        } else {
            showNoData();
        }
    }

    /**
     * The second child of noNetRoot gets a NoNetRetryListener and focus, so the remote can press
     * it at once.
     */
    public final void showNoNet() {
        hideLoadingView();
        noNetRoot.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        hideLoadingView();
        noNetRoot.getChildAt(1).setOnClickListener(new NoNetRetryListener(this));
        noNetRoot.getChildAt(1).requestFocus();
    }

    /**
     * Hides the title and arrow and shows the tip; the grid keeps its current visibility.
     */
    public final void showNoData() {
        hideLoadingView();
        noDataTip.setVisibility(View.VISIBLE);
        arrowLeft.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }
}
