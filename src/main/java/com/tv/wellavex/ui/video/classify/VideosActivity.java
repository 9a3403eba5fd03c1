/*
 * Runs a two-pane category browser: a left list of sub-categories built from the first accepted
 * reply, and a right list of titles that fills one page at a time. onCreate reads the launch
 * extras, places the views and sends the first requestVideos. Replies come back through
 * onVideoListLoaded or onVideoListLoadedMore into bindVideosData, while onLoadError and showRetry
 * handle failures. Left-list moves, the source dialog and the filter dialogs all change shared
 * fields (vodId, page, filterKey, area, category, year, isRightGrid) and then call requestVideos
 * again, so page must be reset to 1 before any new category or filter is requested.
 * dispatchKeyEvent moves focus between the two panes and the retry button.
 */
package com.tv.wellavex.ui.video.classify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ChildViewListener;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.classify.adapter.ClassifyDataAdapter;
import com.tv.wellavex.ui.video.classify.adapter.LiveSourceCallback;
import com.tv.wellavex.ui.video.classify.adapter.MvPlayCallback;
import com.tv.wellavex.ui.video.classify.adapter.PositionCallback;
import com.tv.wellavex.ui.video.classify.adapter.SearchDataAdapter;
import com.tv.wellavex.ui.video.classify.adapter.VodItemAdapter;
import com.tv.wellavex.ui.video.classify.presenter.VideosRequester;
import com.tv.wellavex.ui.video.classify.dialog.MenuResultListener;
import com.tv.wellavex.ui.video.classify.dialog.OnSourceChangeListener;
import com.tv.wellavex.ui.video.classify.dialog.VideoMenuDialog;
import com.tv.wellavex.ui.video.classify.dialog.VideoPickerDialog;
import com.tv.wellavex.ui.video.classify.dialog.VideoSourceDialog;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements every listener interface itself, so the adapters, recycler views and dialogs wired in
 * onCreate all call back into this one object and work on its shared fields.
 */
public class VideosActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, ItemSelectedListener, ChildViewListener, LiveSourceCallback, MvPlayCallback, PositionCallback, MenuResultListener, OnSourceChangeListener {
    private ImageView bgImage;
    private ImageView menuButton;
    private ImageView leftArrow;
    private TextView titleText;
    private View titleDivider;
    private TextView totalNumText;
    private ImageView downArrowIcon;
    private DalsariaRecyclerView leftRecycler;
    private DalsariaRecyclerView rightRecycler;
    private RelativeLayout noNetRoot;
    private RelativeLayout contentRoot;
    private RelativeLayout progressRoot;
    private TextView noNetText;
    private Button retryButton;
    private RelativeLayout firstNoDataRoot;
    private TextView firstNoNetText;
    private ImageView firstNoDataIcon;
    private VideoPickerDialog filterDialog;
    private LoadingView contentLoader;
    private LoadingView progressLoader;
    private String cate;
    /**
     * Left-pane entries: the server list with synthetic entries put in front by setupVodList. Real
     * categories therefore start at index 1 in search mode and at index 2 otherwise.
     */
    private List<VodItem> vodList;
    /**
     * Set to true by onVideoListLoaded and to false by onVideoListLoadedMore.
     */
    private boolean fromSearch;
    /**
     * Source ids sent with filtered requests. It starts as the source dialog's selection, is
     * emptied in search mode and is replaced in onSourceChanged.
     */
    private String filterKey;
    private boolean isAlbum;
    /**
     * Set by onSelect so that the next accepted reply moves the left selection back to the first
     * real category.
     */
    private boolean needRefocus;
    /**
     * Picks the right-pane layout: true gives 3 columns of ClassifyDataAdapter items, false gives
     * 5 columns of SearchDataAdapter items.
     */
    boolean isRightGrid;
    private String topId = "";
    private String flag = "";
    private String catName = "";
    private VideosRequester presenter10;
    int pageSize = 40;
    int page = 1;
    /**
     * True from requestVideos until a reply or error arrives. While set it blocks DPAD_RIGHT and
     * MENU handling, and it tells bindVideosData that setupVodList has just started another
     * request.
     */
    boolean loading = false;
    String area = "";
    String category = "";
    String year = "";
    /**
     * Set by the retry button; makes the next bound reply call setItemNormal(true).
     */
    private boolean retryPending;
    /**
     * Once true, loading indicators go into progressRoot instead of contentRoot. Every in-screen
     * selection sets it, and nothing in this class clears it.
     */
    private boolean filtering;
    private VideoSourceDialog sourceDialog;
    private VideoMenuDialog menuDialog;
    /**
     * Last accepted reply; it supplies the menu dialog data and the picker's category, area and
     * year lists.
     */
    VideosListData videosData;
    /**
     * Full-width brackets around the count; the number always starts at character index 2, which
     * bindVideosData relies on for its colour span.
     */
    private String countFormat = "（共%d部）";
    /**
     * True when cate is 2264. In that case only the search entry is put in front of the list and
     * the right pane is forced into the 3-column layout.
     */
    private boolean isSearchMode = false;
    private Map<String, String> categoryMap = new HashMap<>();
    /**
     * Index in vodList of the left entry treated as selected; it is -1 until setupVodList picks
     * one.
     */
    private int selectedIndex = -1;
    /**
     * True while the retry layout for a failed first page is shown. It sends DPAD_RIGHT to the
     * retry button and lets DPAD_LEFT return to the left list.
     */
    private boolean showNoData = false;
    /**
     * From the isAutoLocationLeftnav extra; makes setupVodList select the entry whose id equals
     * the launch vodId.
     */
    private boolean autoLocateLeftNav;
    private VodItemAdapter leftAdapter;
    /**
     * Category id being requested, and the only id whose replies bindVideosData accepts.
     */
    String vodId = "1";
    /** The vodId of the last plain page request: its reply carries no vodId of its own. */
    private String pageVodId;
    /**
     * Makes setupVodList run only for the first accepted reply; later replies keep the same left
     * list.
     */
    private boolean listInitialized;
    /**
     * True from a source change until the next left-list move. It makes the next reply or error
     * call sourceDialog.saveSelection().
     */
    private boolean hasFilterFlag = false;
    private String payType = "";
    ClassifyDataAdapter seriesAdapter;
    SearchDataAdapter filmAdapter;
    /**
     * vodId of the last bound reply; it is stored on the grid adapter as its tag.
     */
    private String currentVodId = "";

    /**
     * Lays out the screen, reads the launch extras into topId, vodId, cate and related fields, and
     * wires every listener to this activity before sending the first request. requestVideos must
     * stay last, because it needs presenter10 and the parsed ids.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        firstNoNetText = findViewById(R.id.activity_new_videos_tv_first_no_net_msg_tip);
        firstNoDataIcon = findViewById(R.id.activity_new_videos_iv_first_no_data_tip);
        firstNoDataRoot = findViewById(R.id.activity_new_videos_rl_first_no_data_root);
        noNetRoot = findViewById(R.id.activity_new_videos_rl_no_net_root);
        contentRoot = findViewById(R.id.activity_new_videos_rl_root);
        progressRoot = findViewById(R.id.activity_new_videos_rl_progress_root);
        rightRecycler = findViewById(R.id.activity_new_videos_right_recycler_view);
        leftRecycler = findViewById(R.id.activity_new_videos_recycler_view);
        bgImage = findViewById(R.id.activity_new_videos_iv_bg);
        menuButton = findViewById(R.id.activity_new_videos_iv_menu);
        leftArrow = findViewById(R.id.activity_new_videos_iv_left_arrow);
        titleText = findViewById(R.id.activity_new_videos_tv_name);
        titleDivider = findViewById(R.id.activity_new_videos_v_line);
        totalNumText = findViewById(R.id.activity_new_videos_tv_video_total_num);
        downArrowIcon = findViewById(R.id.activity_new_videos_iv_down_arrow);
        noNetText = findViewById(R.id.activity_new_videos_tv_no_net_msg_tip);
        retryButton = findViewById(R.id.activity_new_videos_btn_no_net_retry_req);

        leftRecycler.setClipChildren(false);
        leftRecycler.setClipToPadding(false);

        // k.c() picks between two handling paths in this class: here the left layout manager,
        // later the right scroll listener, and whether the left marker is an item flag or the
        // recycler's selected position.
        if (k.c()) {
            leftRecycler.initLayoutManager(this);
        }

        noNetText.setGravity(Gravity.CENTER);
        titleDivider.setVisibility(View.INVISIBLE);
        totalNumText.setTextColor(0xFFFFFFFF);

        downArrowIcon.setVisibility(View.INVISIBLE);
        titleText.setTextColor(0xFFFFFFFF);

        firstNoNetText.setTextColor(0xFFFFFFFF);
        firstNoNetText.setGravity(Gravity.CENTER);
        contentLoader = new LoadingView(this);
        progressLoader = new LoadingView(this);

        sourceDialog = new VideoSourceDialog(this, R.style.BaseDialog);
        menuDialog = new VideoMenuDialog(this);
        k.a(retryButton, R.drawable.classify_bt_focus);
        bgImage.setImageDrawable(k.e(R.color.home_bg));
        k.a((View) menuButton, R.drawable.video_classify_menu_normal_pic);
        rightRecycler.setVerticalSpacing(l.c(-14));
        rightRecycler.setHorizontalSpacing(l.b(-16));
        rightRecycler.setKeyInterval(150);
        rightRecycler.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        layoutRightList();

        l.b(noNetRoot, -1, -1, 330, 0);
        l.a(contentRoot, -1, -1);
        l.b(downArrowIcon, 31, 17, 136, 1050);
        l.b(menuButton, 312, 120, 1500, 10);
        l.b(titleDivider, 2, 900, 303, 136);
        l.b(leftArrow, 20, 37, 37, 40);
        l.b(titleText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 65, 31);
        l.b(totalNumText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1, 43);
        // The left list's size and margins also depend on k.c().
        if (k.c()) {
            l.a(leftRecycler, 220, LinearLayout.LayoutParams.WRAP_CONTENT, 48, 126, 0, 115);
        } else {
            l.b(leftRecycler, 220, 874, 48, 126);
        }
        l.b(progressRoot, 1440, LinearLayout.LayoutParams.WRAP_CONTENT, 330, 80);
        l.b(rightRecycler, 1476, LinearLayout.LayoutParams.WRAP_CONTENT, 530, 121);
        l.b(retryButton, 242, 110, 650, 510);
        l.b(noNetText, -1, -2, 0, 420);
        l.b(firstNoDataIcon, 203, 309, 0, 300);
        rightRecycler.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        leftRecycler.setPadding(0, 0, 0, l.c(8));

        l.a(titleText, 38.0F);
        l.a(noNetText, 38.0F);
        l.a(retryButton, 38.0F);
        l.a(totalNumText, 24.0F);
        l.a(firstNoNetText, 36.0F);
        l.b(firstNoDataRoot, -1, -1, 300, 0);
        l.b(firstNoDataIcon, 203, 309, 0, 360);
        l.b(firstNoNetText, -1, -2, 0, 20);

        // With the aoyun flag only topId and vodId are read. Otherwise the fields come either from
        // the single extras or, when a MainVideoEntity was passed, from that entity.
        Intent intent = getIntent();
        if (intent != null) {
            flag = getIntent().getStringExtra("flag");
            payType = getIntent().getStringExtra("playerPayType");

            MainVideoEntity video = (MainVideoEntity) getIntent().getSerializableExtra("video_entity");
            if ("aoyun".equals(flag)) {
                topId = getIntent().getStringExtra("topId");
                vodId = getIntent().getStringExtra("vodid");
            } else {
                if (video == null) {
                    topId = getIntent().getStringExtra("topId");
                    catName = getIntent().getStringExtra("catName");
                    vodId = getIntent().getStringExtra("vodid");
                    cate = getIntent().getStringExtra("cate");
                    payType = getIntent().getStringExtra("playerPayType");
                    autoLocateLeftNav = getIntent().getBooleanExtra("isAutoLocationLeftnav", false);
                    isAlbum = getIntent().getBooleanExtra("isAlbum", false);
                } else {
                    // topId is the text after the last '=' in the entity URL: for a URL ending in
                    // ?id=42 it is 42. With no '=' at all, lastIndexOf gives -1 and the whole URL
                    // is used.
                    topId = video.getUrl().substring(video.getUrl().lastIndexOf("=") + 1);
                    cate = video.cate;
                    catName = video.getCatname();
                }
            }

            // A missing or empty vodid falls back to 1, the field's default, so vodId.equals later
            // has a non-null receiver.
            if (TextUtils.isEmpty(vodId)) {
                vodId = "1";
            }
        }

        //分类的名称
        categoryMap.put("电影", "dianying");
        categoryMap.put("电视剧", "dianshiju");
        categoryMap.put("少儿", "shaoer");
        categoryMap.put("综艺", "zongyi");
        categoryMap.put("动漫", "dongman");
        categoryMap.put("纪录片", "jilupian");
        for (Map.Entry<String, String> entry : categoryMap.entrySet()) {
            if (entry != null && !TextUtils.isEmpty(catName)) {
                if (catName.equals(entry.getKey())) {
                    entry.getValue();
                }
            }
        }
        titleText.setText(catName);
        // Filtered requests start with whatever sources the source dialog currently has selected.
        if (sourceDialog != null) {
            filterKey = sourceDialog.getSelectedSourceIds();
        }
        leftAdapter = new VodItemAdapter();
        presenter10 = new VideosRequester(this);
        sourceDialog.onRetry();
        // An album launch is treated like the aoyun flag, so setupVodList will jump to the last
        // entry whose vod_type is 3.
        if (isAlbum) flag = "aoyun";
        // Search mode clears filterKey, so requests made in it carry no source filter.
        isSearchMode = "2264".equals(cate);
        if (isSearchMode) {
            filterKey = "";
        }
        leftAdapter.setMvListener(this);
        leftAdapter.setPositionListener(this);
        menuDialog.setOnResultListener(this);
        sourceDialog.setOnSourceChangeListener(this);
        ((FocusRecyclerView) leftRecycler).setItemSelectedListener(this);
        if (k.c()) {
            rightRecycler.addOnScrollListener(new LoadMoreScrollListener(this));
        }
        ((FocusRecyclerView) rightRecycler).setScrollListener(new LoadMoreItemListener(this));
        menuButton.setOnClickListener(this);
        menuButton.setOnFocusChangeListener(this);
        menuButton.setOnTouchListener(this);
        ((FocusRecyclerView) rightRecycler).setChildViewListener(this);
        leftAdapter.setLiveSourceListener(this);
        leftArrow.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);

        // Sent with page 1 and, before any reply, listInitialized false, so the first accepted
        // reply also builds the left list.
        requestVideos();
    }

    /**
     * Both helpers remove a LoadingView from its container; callers choose one by the filtering
     * flag, or call both when k.c() is true.
     */
    private void showContentView() {
        contentLoader.hideFrom(contentRoot);
    }

    private void showProgressView() {
        progressLoader.hideFrom(progressRoot);
    }

    /**
     * Single entry point for loading the right pane. Callers set page, vodId and the filter fields
     * first; loading stays true until a reply or error clears it.
     */
    final void requestVideos() {
        // Clears both empty-state layouts so that a stale message does not show under the new
        // loading indicator.
        firstNoDataRoot.setVisibility(View.GONE);
        loading = true;
        noNetRoot.setVisibility(View.GONE);
        if (filtering) {
            progressLoader.showIn(progressRoot);
        } else {
            contentLoader.showIn(contentRoot);
        }
        // Only the pair topId 1973 with vodId 151 uses the plain page request. pageVodId remembers
        // the id so that onVideoListLoaded can stamp its reply; every other case sends all the
        // filters.
        if ("1973".equals(topId) && "151".equals(vodId)) {
            pageVodId = vodId;
            presenter10.requestPage(page);
        } else {
            presenter10.requestFilteredPage(page, payType, topId, filterKey, vodId, year, area, category);
        }
    }

    /**
     * Width, spacing, column count and column width follow isRightGrid: 3 columns 504 wide or 5
     * columns 302 wide. The grid is rebuilt only on page 1, so appended pages keep the existing
     * layout manager.
     */
    private void layoutRightList() {
        if (isSearchMode) isRightGrid = true;
        l.b(rightRecycler, isRightGrid ? 1488 : 1476, -2, 330, 101);
        rightRecycler.setHorizontalSpacing(l.b(isRightGrid ? -27 : -16));
        if (page == 1) rightRecycler.initGridLayout(this, isRightGrid ? 3 : 5);
        rightRecycler.setNumColumns(!isRightGrid ? 5 : 3);
        rightRecycler.setColumnWidth(l.b(isRightGrid ? 504 : 302));
    }

    private void setupVodList() {
        if (videosData != null) {
            vodList = videosData.getVodlist();
            if (vodList != null && !vodList.isEmpty()) {
                // Example: a server list [A, B, C] becomes [source, search, A, B, C] normally, or
                // [search, A, B, C] in search mode. Nothing is inserted when the server list is
                // empty.
                if (isSearchMode) {
                    VodItem fakeItem = new VodItem();
                    fakeItem.setId("-1");
                    fakeItem.setAlbums("搜索");
                    fakeItem.setMV(true);
                    vodList.add(0, fakeItem);
                } else {
                    //添加“来源选择”
                    VodItem sourceItem = new VodItem();
                    sourceItem.setAddLiveSource(true);
                    sourceItem.setAlbums("来源选择");
                    sourceItem.setId("-1");
                    vodList.add(0, sourceItem);
                    VodItem fakeItem = new VodItem();
                    fakeItem.setAlbums("搜索");
                    fakeItem.setId("-2");
                    fakeItem.setMV(true);
                    vodList.add(1, fakeItem);
                }
            }
            // With the aoyun flag, the last entry of vod_type 3 becomes the selection and its id
            // becomes vodId. Because the current reply was for another id, a new page-1 grid
            // request is sent, and bindVideosData returns early once it sees loading set.
            if ("aoyun".equals(flag) && vodList != null) {
                for (int i = 0; i < vodList.size(); i++) {
                    VodItem item = vodList.get(i);
                    if (item != null && "3".equals(item.getVod_type())) {
                        vodId = item.getId();
                        selectedIndex = i;
                    }
                }
                if (selectedIndex > 0) {
                    try {
                        page = 1;
                        isRightGrid = true;
                        requestVideos();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //根据vodId来定位
            if (autoLocateLeftNav) {
                // Selects the last entry whose id matches vodId; if found past index 0, its
                // vod_type decides between grid and list.
                if (vodList != null && !vodList.isEmpty()) {
                    for (int i = 0; i < vodList.size(); i++) {
                        VodItem item = vodList.get(i);
                        if (item != null) {
                            String vodItemId = item.getId();
                            if (vodId.equals(vodItemId)) {
                                selectedIndex = i;
                            }
                        }
                    }
                    if (selectedIndex > 0) {
                        try {
                            page = 1;
                            isRightGrid = "3".equals(vodList.get(selectedIndex).getVod_type());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // No match falls back to the first real category: index 2 normally, 1 in
                        // search mode.
                        selectedIndex = isSearchMode ? 1 : 2;
                    }
                }
            } else if (selectedIndex <= 0) {
                selectedIndex = (isSearchMode ? 1 : 2);
            }

            // When k.c() is true the marker is the item's normal flag set to false; otherwise the
            // recycler's own selected position is used.
            if (k.c() && vodList != null && !vodList.isEmpty() && selectedIndex < vodList.size()) {
                vodList.get(selectedIndex).setNormal(false);
                leftAdapter.notifyItemChanged(selectedIndex);
            } else {
                leftRecycler.setSelectedPosition(selectedIndex, 0);
            }

            leftAdapter.setItems(vodList);
            leftRecycler.setAdapter(leftAdapter);
        }
    }

    /**
     * For any entry except index 0, sends the entry's param to EventTracker and reports the album
     * id with cate and this class name. The reply is dropped through NoOpCallback.
     */
    private void reportItemClick(int position) {
        if (position != 0) {
            if (vodList != null) {
                VodItem item = vodList.get(position);
                if (item != null) {
                    EventTracker.getInstance().trackEvent(item.getParam());
                }
            }

            if (position != 0 && vodList != null) {
                VodItem item = vodList.get(position);
                if (item != null) {
                    ApiClient.reportAlbumStatistic(item.getId(), cate, getClass().getSimpleName(), new NoOpCallback());
                }
            }
        }
    }

    /**
     * The menu dialog gets the last accepted reply, which is still null if no reply has been bound
     * yet.
     */
    private void showFilterDialog() {
        EventTracker.getInstance().trackEvent("click_select");
        menuDialog.show();
        menuDialog.setData(videosData);
    }

    /**
     * Sets the normal flag on the selected left entry, only when selectedIndex lies within 0 and
     * size - 1. Focus moving to the right pane or to retry sets it false; focus returning to the
     * left list sets it true.
     */
    void setItemNormal(boolean normal) {
        if (vodList != null && !vodList.isEmpty() && selectedIndex < vodList.size() && selectedIndex >= 0) {
            VodItem item = vodList.get(selectedIndex);
            if (item != null) {
                item.setNormal(normal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are checked; anything not consumed goes to super.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Moving right while no request is pending unblocks the right list, blocks
                        // the left one and hands focus over.
                        if (leftRecycler != null && leftRecycler.hasFocus() && !loading) {
                            rightRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            leftRecycler.setFocusable(false);
                            leftRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            setItemNormal(false);
                            rightRecycler.requestFocus();
                            return true;
                        }

                        // While a request is pending and the no-data layout is shown, right is
                        // swallowed, so focus stays in the left list.
                        if (leftRecycler != null && leftRecycler.hasFocus() && firstNoDataRoot.getVisibility() == View.VISIBLE) {
                            return true;
                        }

                        // After a failed first page, right goes to the retry button instead of the
                        // hidden grid.
                        if (leftRecycler != null && leftRecycler.hasFocus() && showNoData) {
                            setItemNormal(false);
                            retryButton.requestFocus();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_MENU:
                        // MENU opens the filter dialog only once a left list exists and no request
                        // is pending.
                        if (!loading && vodList != null && !vodList.isEmpty()) {
                            showFilterDialog();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:

                        // Left leaves the grid only from the first column. Example: with 3 columns
                        // position 6 gives 6 % 3 == 0 and moves focus to the left list, while
                        // position 7 stays in the grid.
                        if (rightRecycler != null && rightRecycler.hasFocus() &&
                                (rightRecycler.getSelectedPosition() % (isRightGrid ? 3 : 5)) == 0 &&
                                rightRecycler.getChildCount() > 0) {
                            setItemNormal(true);
                            rightRecycler.setFocusable(false);
                            rightRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            disableRightFocus();
                            leftRecycler.requestFocus();
                            return true;
                        }
                        // With the retry layout shown, left returns to the list from anywhere.
                        if (showNoData) {
                            setItemNormal(true);
                            disableRightFocus();
                            leftRecycler.requestFocus();
                            return true;
                        }
                        break;
                    // BACK finishes the activity on key down, so the key never reaches super.
                    case KeyEvent.KEYCODE_BACK:
                        this.finish();
                        return true;
                }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Restores descendant focus on the left list; the DPAD_LEFT path blocks the right list before
     * calling it.
     */
    private void disableRightFocus() {
        leftRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Swaps the menu and retry button backgrounds between their focused and normal drawables.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == menuButton) {
            if (hasFocus) {
                k.a((View) menuButton, R.drawable.video_classify_menu_focus_pic);
            } else {
                k.a((View) menuButton, R.drawable.video_classify_menu_normal_pic);
            }
        }

        if (v == retryButton) {
            k.a(retryButton, hasFocus ? R.drawable.classify_bt_focus : R.drawable.classify_bt);
        }
    }

    /**
     * Opens the source dialog. When k.c() is true, moves the marker to entry 0 by clearing its
     * normal flag and setting it back on the old selection.
     */
    @Override
    public final void onLiveSourceAdded() {
        EventTracker.getInstance().trackEvent("click_selectsource");
        sourceDialog.show();

        if (k.c() && vodList != null && !vodList.isEmpty()) {
            vodList.get(0).setNormal(false);
            if (selectedIndex != 0) {
                vodList.get(selectedIndex).setNormal(true);
                selectedIndex = 0;
            }
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On key-up, and only when k.c() is false, reacts to the left recycler's selection moving.
     * Real categories reset paging and filter flags and request page 1; the synthetic entries with
     * ids -1 and -2 only update selectedIndex.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (!k.c()) {
                int position = leftRecycler.getSelectedPosition();
                // A position of -1 means nothing is selected yet and is ignored.
                if (selectedIndex != position && position != -1) {
                    selectedIndex = leftRecycler.getSelectedPosition();
                    if (vodList != null && !vodList.isEmpty() && position < vodList.size()) {
                        VodItem item = vodList.get(position);
                        // "-1"/"-2" are the inserted source-selection and search entries
                        if (item != null && !"-1".equals(item.getId()) && !"-2".equals(item.getId())) {
                            page = 1;
                            isRightGrid = "3".equals(item.getVod_type());
                            if (isSearchMode) isRightGrid = true;
                            firstNoDataRoot.setVisibility(View.INVISIBLE);
                            filtering = true;
                            vodId = item.getId();
                            hasFilterFlag = false;
                            needRefocus = false;
                            retryPending = false;
                            reportItemClick(position);
                            requestVideos();
                        }
                    }
                    // Consumes the key-up whenever the selection moved, even onto a synthetic
                    // entry.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Failures on later pages only clear loading, so titles already shown stay. A first-page
     * failure hides the grid and shows the retry layout with focus on its button.
     */
    public final void showRetry() {
        loading = false;
        if (page == 1) {
            if (filtering) {
                showProgressView();
            } else {
                showContentView();
            }

            showNoData = true;
            rightRecycler.setVisibility(View.INVISIBLE);
            setItemNormal(false);
            // 有分类列表时无网络布局让出左侧区域，否则铺满全屏
            if (vodList != null && !vodList.isEmpty()) {
                // With a left list the retry layout starts 330 to the right to leave the list
                // visible; without one it fills the screen and the button moves to 839.
                l.b(retryButton, 242, 110, 650, 510);
                l.b(noNetRoot, -1, -1, 330, 0);
            } else {
                l.b(retryButton, 242, 110, 839, 510);
                l.a(noNetRoot, -1, -1);
            }
            noNetRoot.setVisibility(View.VISIBLE);
            retryButton.requestFocus();
        }
    }

    @Override
    public final void onItemClicked(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onClick(View view) {
        if (view == menuButton) {
            showFilterDialog();
        }
        if (view == leftArrow) {
            this.finish();
        }
        // Retry repeats the current category from page 1; retryPending makes the next reply reset
        // the left marker.
        if (view == retryButton) {
            page = 1;
            retryPending = true;
            requestVideos();
        }
    }

    /**
     * Returns true for every event, so the view's own touch handling, and with it a touch-driven
     * onClick, is skipped. onClick is still reached through the key path.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (view == menuButton) {
                k.a((View) menuButton, R.drawable.video_classify_menu_focus_pic);
                // The picker is built once, from the first accepted reply's lists; later replies
                // do not refresh its items.
                if (filterDialog == null && videosData != null) {
                    filterDialog = new VideoPickerDialog(this);
                    filterDialog.setItems(videosData.getCatlist(), videosData.getArealist(), videosData.getYearlist());
                }
                if (filterDialog != null) {
                    filterDialog.show();
                }

                if (filterDialog != null) {
                    filterDialog.setOnChooseListener(new FilterSelectListener(this));
                }
            }
        }
        return true;
    }

    /**
     * Stamps the vodId the page was asked for on the response, so bindVideosData accepts it only
     * while that category is shown. fromSearch later decides whether film items are selectable.
     */
    public final void onVideoListLoaded(VideosListData data) {
        fromSearch = true;
        loading = false;
        data.setVodId(pageVodId);
        bindVideosData(data);
    }

    /**
     * Drops any reply whose vodId differs from the one currently requested, for example a reply
     * for a category the user has already left. A reply with a null vodId is dropped too.
     */
    private void bindVideosData(VideosListData videosData) {
        if (vodId.equals(videosData.getVodId())) {
            showNoData = false;
            // When k.c() is true both loaders are removed, whichever one was shown.
            if (k.c()) {
                showProgressView();
                showContentView();
            } else {
                if (filtering) {
                    showProgressView();
                } else {
                    showContentView();
                }
            }
            // Example: 128 results give （共128部）, and the span from index 2 up to 部 colours 128.
            int count = videosData.getAllnum();
            String info = String.format(countFormat, count);
            SpannableStringBuilder builder = new SpannableStringBuilder(info);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
            builder.setSpan(redSpan, 2, info.indexOf("部"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            totalNumText.setText(builder);

            // A reply to a source change commits the source dialog's selection.
            if (hasFilterFlag && sourceDialog != null) {
                sourceDialog.saveSelection();
            }
            currentVodId = videosData.getVodId();

            this.videosData = videosData;
            titleDivider.setVisibility(View.VISIBLE);
            firstNoDataRoot.setVisibility(View.GONE);

            // Only the first accepted reply builds the left list. If setupVodList started a new
            // request (the aoyun path), this reply is not shown and the next one fills the grid.
            if (!listInitialized) {
                listInitialized = true;
                setupVodList();
                if (loading) {
                    return;
                }
            }

            layoutRightList();

            // After a retry, the selected left entry's normal flag is set back to true.
            if (retryPending) {
                setItemNormal(true);
            }

            rightRecycler.setVisibility(View.VISIBLE);
            if (isRightGrid) {
                if (videosData.getFilmlist() != null && !videosData.getFilmlist().isEmpty()) {
                    // Page 1 replaces the adapter; later pages append to the adapter made for page
                    // 1 in the same layout.
                    if (page == 1) {
                        seriesAdapter = new ClassifyDataAdapter();
                        seriesAdapter.setItems(videosData.getFilmlist());
                        rightRecycler.setAdapter(seriesAdapter);
                    } else {
                        seriesAdapter.appendItems(videosData.getFilmlist());
                    }
                    seriesAdapter.setTag(currentVodId);
                    seriesAdapter.setKeyword(payType);
                    // page advances only after a non-empty page, so the next request asks for the
                    // following one. An empty later page leaves the grid as it is, while an empty
                    // first page shows the no-data layout.
                    page++;
                    // Grid items are selectable only in search mode.
                    seriesAdapter.setSelectable(isSearchMode);
                } else {
                    if (page == 1) {
                        rightRecycler.setVisibility(View.INVISIBLE);
                        firstNoDataRoot.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (videosData.getFilmlist() != null && !videosData.getFilmlist().isEmpty()) {
                    if (page == 1) {
                        filmAdapter = new SearchDataAdapter();
                        filmAdapter.setItems(videosData.getFilmlist());
                        rightRecycler.setAdapter(filmAdapter);
                    } else {
                        filmAdapter.appendItems(videosData.getFilmlist());
                    }
                    filmAdapter.setKeyword(payType);
                    // List items are selectable only when the reply came through
                    // onVideoListLoaded.
                    filmAdapter.setSelectable(fromSearch);
                    page++;
                } else {
                    if (page == 1) {
                        rightRecycler.setVisibility(View.INVISIBLE);
                        firstNoDataRoot.setVisibility(View.VISIBLE);
                    }
                }
            }
            // After a filter change, the marker goes back to the first real category (index 2, or
            // 1 in search mode). The flag is set to false at once if the left list lacks focus.
            if (needRefocus) {
                setItemNormal(true);
                selectedIndex = !isSearchMode ? 2 : 1;
                leftRecycler.setSelectedPosition(selectedIndex);
                if (!leftRecycler.hasFocus()) {
                    setItemNormal(false);
                }
                leftAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears loading and the visible loader but shows no retry layout; a pending source change is
     * still committed.
     */
    public final void onLoadError() {
        loading = false;
        if (filtering) {
            showProgressView();
        } else {
            showContentView();
        }

        if (hasFilterFlag && sourceDialog != null) {
            sourceDialog.saveSelection();
        }
    }

    /**
     * Keeps the reply's own vodId, so bindVideosData accepts the reply only when that id matches
     * the requested vodId. It also makes list items not selectable.
     */
    public final void onVideoListLoadedMore(VideosListData viodeData) {
        fromSearch = false;
        loading = false;
        currentVodId = viodeData.getVodId();
        bindVideosData(viodeData);
    }

    /**
     * Keeps the current category and restarts it from page 1 with the new sources; hasFilterFlag
     * makes the reply commit the dialog selection.
     */
    @Override
    public final void onSourceChanged(String key) {
        hasFilterFlag = true;
        filterKey = key;
        page = 1;
        filtering = true;
        needRefocus = false;
        requestVideos();
    }

    /**
     * A choice of 全部 (all) becomes an empty string, which sends that filter as empty. A choice
     * that changes nothing returns without a request.
     */
    @Override
    public final void onSelect(String area, String category, String years) {
        if ("全部".equals(area)) {
            area = "";
        }
        if ("全部".equals(category)) {
            category = "";
        }
        if ("全部".equals(years)) {
            years = "";
        }
        // An area of -1 leaves the stored area as it is and compares only category and year.
        if ("-1".equals(area)) {
            if (this.category.equals(category) && this.year.equals(years)) return;
            this.category = category;
            this.year = years;
            filtering = true;
            page = 1;
            // A filter change resets to category 1 in list mode and sets needRefocus, so the reply
            // moves the left marker back to the first real category.
            vodId = "1";
            isRightGrid = false;
            needRefocus = true;
            requestVideos();
        } else {
            if (this.area.equals(area) && this.category.equals(category) && this.year.equals(years))
                return;
            this.category = category;
            this.year = years;
            this.area = area;
            filtering = true;
            page = 1;
            vodId = "1";
            isRightGrid = false;
            needRefocus = true;
            requestVideos();
        }
    }

    /**
     * Left-list position callback. Any change, including onto a synthetic entry, resets paging and
     * filter flags, reports the click and requests page 1 for that entry's id.
     */
    @Override
    public final void onPositionChanged(int position) {
        if (selectedIndex != position) {
            // The normal flags are swapped only when k.c() is true and both indexes are in range.
            if (vodList != null && !vodList.isEmpty() && position < vodList.size()
                    && selectedIndex < vodList.size() && k.c()) {
                vodList.get(selectedIndex).setNormal(true);
                vodList.get(position).setNormal(false);
                leftAdapter.notifyDataSetChanged();
            }

            selectedIndex = position;
            if (vodList != null && !vodList.isEmpty() && position < vodList.size()) {
                VodItem item = vodList.get(position);
                if (item != null) {
                    page = 1;
                    isRightGrid = "3".equals(item.getVod_type());
                    if (isSearchMode) isRightGrid = true;
                    firstNoDataRoot.setVisibility(View.INVISIBLE);
                    filtering = true;
                    vodId = item.getId();
                    hasFilterFlag = false;
                    needRefocus = false;
                    retryPending = false;
                    reportItemClick(position);
                    requestVideos();
                }
            }
        }
    }

    /**
     * When k.c() is true, moves the marker to the search entry: index 0 in search mode, otherwise
     * index 1.
     */
    @Override
    public final void onMvPlay() {
        if (vodList != null && !vodList.isEmpty() && selectedIndex < vodList.size() && k.c()) {
            vodList.get(selectedIndex).setNormal(true);
            vodList.get(isSearchMode ? 0 : 1).setNormal(false);
            leftAdapter.notifyDataSetChanged();
            selectedIndex = (isSearchMode ? 0 : 1);
        }
    }
}
