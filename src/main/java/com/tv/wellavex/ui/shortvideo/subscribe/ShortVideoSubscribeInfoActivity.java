/*
 * Two-pane screen with a left list of short-video categories and a right three-column grid of the
 * chosen category's items, loaded page by page through SubscribeRequester; results arrive in
 * showData or onLoadFailed. Key handling moves focus between the panes. Changing category, the
 * menu key, the refresh text and the retry button all set page to 1 and call loadPage. Paging
 * state is package-visible and shared with the listener classes, which also drive the bottom tip
 * and the top shade. A response is accepted only when its tid matches the current tid.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.ShortVideoClassifyInfo;
import com.tv.wellavex.bean.ShortVideoSubscribeListData;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.EmptyView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.common.view.leanback.googlebase.KeyEventListener;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.ClassifyAdapter;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.OnNavSelectListener;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.SubscribeListAdapter;
import com.tv.wellavex.ui.shortvideo.subscribe.loader.SubscribeRequester;

import java.io.Serializable;
import java.util.List;

public class ShortVideoSubscribeInfoActivity extends Activity implements View.OnFocusChangeListener, ItemSelectedListener, KeyEventListener, OnNavSelectListener {

    /**
     * Left category list; its selected position is used as the index into classifyList.
     */
    private DalsariaRecyclerView recyclerView;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    private ImageView noDataTip;
    private RelativeLayout rightRoot;
    TextView topShade;
    LinearLayout bottomTipLayout;
    private TextView leftNavBottomShade;
    private TextView leftNavTopShade;
    private ImageView arrowDown;
    private RelativeLayout rootLayout;

    private TextView nameText;
    private ImageView divider;
    private TextView menuRefreshText;
    private ImageView refreshIcon;
    private ImageView leftArrow;
    VerticalGridView gridView;
    /**
     * Id of the category whose items the grid shows; showData drops responses for any other id.
     */
    String tid;


    private List<ShortVideoClassifyInfo> classifyList;
    private ClassifyAdapter classifyAdapter;
    SubscribeListAdapter itemAdapter;

    EmptyView emptyView;
    private LoadingView loadingView;

    /**
     * page is the next page to request: it is 1 before the first success and goes up after each
     * successful load. maxPage is the total page count from the last response, so the listeners
     * stop requesting once page exceeds it.
     */
    int page = 1;
    int maxPage;

    /**
     * Index into classifyList of the current category; it stays 0 if the passed tid matches no
     * entry.
     */
    private int selectedIndex = 0;

    private SubscribeRequester presenter;

    /**
     * The cast throws ClassCastException unless the List implementation passed in is Serializable.
     */
    public static void start(Context context, String tid, List<ShortVideoClassifyInfo> classifyList) {
        Intent intent = new Intent(context, ShortVideoSubscribeInfoActivity.class);
        intent.putExtra("extra_list", (Serializable) classifyList);
        intent.putExtra("extra_tid", tid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_info);
        Intent intent = getIntent();
        if (intent != null) {
            classifyList = (List<ShortVideoClassifyInfo>) intent.getSerializableExtra("extra_list");
            if (classifyList != null && !classifyList.isEmpty()) {
                // The last element is removed before the list is searched or shown, so an incoming
                // list of n categories shows n - 1.
                int moreIndex = classifyList.size() - 1;
                classifyList.remove(moreIndex);
            }
            tid = intent.getStringExtra("extra_tid");
            if (classifyList != null && !classifyList.isEmpty() && !TextUtils.isEmpty(tid)) {
                // There is no break, so if several entries share the tid the last one wins.
                for (int index = 0; index < classifyList.size(); index++) {
                    if (tid.equals(classifyList.get(index).getId())) {
                        selectedIndex = index;
                    }
                }
            }
        }
        recyclerView = findViewById(R.id.activity_short_video_info_drv_view);
        noDataTip = findViewById(R.id.activity_short_video_info_iv_no_data_tip);
        rightRoot = findViewById(R.id.activity_short_video_info_rl_right_root);
        leftNavBottomShade = findViewById(R.id.activity_short_video_info_tv_left_nav_bottom_shade);
        leftNavTopShade = findViewById(R.id.activity_short_video_info_tv_left_nav_top_shade);
        topShade = findViewById(R.id.activity_short_video_info_tv_top_shade);
        arrowDown = findViewById(R.id.activity_short_video_info_iv_arrow_down);
        rootLayout = findViewById(R.id.activity_short_video_info_svknv_rl_root);
        divider=findViewById(R.id.activity_short_video_info_iv_line);
        menuRefreshText =findViewById(R.id.activity_short_video_info_svknv_tv_menu_refresh);
        refreshIcon =findViewById(R.id.activity_short_video_info_svknv_iv_refresh_icon);
        leftArrow = findViewById(R.id.activity_short_video_info_svknv_iv_left_arrow);
        gridView = findViewById(R.id.activity_short_video_info_vertical_recycler_view);
        nameText = findViewById(R.id.activity_short_video_info_svknv_tv_name);
        gridView.setVerticalSpacing(l.c(-14));
        gridView.setHorizontalSpacing(l.b(-28));
        gridView.setPadding(l.b(15),l.c(15),l.b(15),l.c(15));
        gridView.setKeyInterval(150);
        gridView.initGridLayout(this, 3);
        // The grid starts unfocusable with its descendants blocked; the right-key branch of
        // dispatchKeyEvent switches to FOCUS_AFTER_DESCENDANTS before moving focus in.
        gridView.setFocusable(false);
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        nameText.setTextColor(Color.parseColor("#ffffff"));
        nameText.setText("短视频");
        menuRefreshText.setTextColor(Color.parseColor("#eeeeee"));
        if (!TextUtils.isEmpty("按 菜单键 刷新")&&menuRefreshText!=null){
            SpannableStringBuilder builder=new SpannableStringBuilder("按 菜单键 刷新");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
            // Indices 2 to 5, end exclusive, colour the three characters between the two spaces of
            // the hint.
            builder.setSpan(colorSpan,2,5,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menuRefreshText.setText(builder);
        }

        emptyView = new EmptyView(this);

        loadingView = new LoadingView(this);
        emptyView.reset(340, 0);
        noDataTip.setVisibility(View.INVISIBLE);

        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setOnFocusChangeListener(this);
        recyclerView.setKeyInterval(100);
        recyclerView.setPadding(0, 0, 0, l.c(8));
        // The category list's layout manager is set up only when k.c() is true, the same condition
        // that guards the grid's GridLayoutManager and load-more listener below.
        if (k.c()) {
            recyclerView.initLayoutManager(this);
        }

        bottomTipLayout = findViewById(R.id.activity_short_video_info_list_bottom_tip);

        l.b(noDataTip, 203, 309, 1016, 410);

        l.b(leftNavBottomShade, 204, 170, 80, 842);
        l.b(leftNavTopShade, 204, 170, 80, 140);
        l.b(topShade, 1425, 139, 425, 100);

        l.b(arrowDown, 44, 32, 160, 1009);
        l.a(rootLayout, 1920, 1080);
        l.b(divider, 1, 1000, 337, 80);
        l.b(menuRefreshText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1674, 61);
        l.b(refreshIcon, 33, 33, 1624, 64);
        l.a(menuRefreshText,26.0F);
        l.a(nameText,36.0F);
        l.b(nameText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 105, 53);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(l.b(504));
        l.b(recyclerView, 220, 874, 80, 140);
        l.b(leftArrow, 20, 38, 70, 60);
        l.b(gridView, 1490, ViewGroup.LayoutParams.WRAP_CONTENT, 394, 101);
        l.b(rightRoot, 1620, ViewGroup.LayoutParams.MATCH_PARENT, 300, 40);

        l.a(bottomTipLayout, 710, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40, 0, 40);
        l.a(bottomTipLayout, 30.0F);
        bottomTipLayout.setVisibility(View.GONE);

        if (classifyList != null && !classifyList.isEmpty()) {
            recyclerView.setSelectedPosition(selectedIndex, 0);
            // The bottom shade and down arrow are hidden when there are at most 8 categories or
            // when the last one is already selected.
            if ((selectedIndex == classifyList.size() - 1 && classifyList.size() > 8) || classifyList.size() <= 8) {
                leftNavBottomShade.setVisibility(View.GONE);
                arrowDown.setVisibility(View.GONE);
            } else {
                leftNavBottomShade.setVisibility(View.VISIBLE);
                arrowDown.setVisibility(View.VISIBLE);
            }

            classifyAdapter = new ClassifyAdapter();
            classifyAdapter.setClassifies(classifyList);
            recyclerView.setAdapter(classifyAdapter);

            // A normal flag of false marks the current category; setCurrentSelected and
            // onNavSelect flip it as focus and selection move.
            if (k.c() && selectedIndex < classifyList.size()) {
                ShortVideoClassifyInfo info = classifyList.get(selectedIndex);
                info.setNormal(false);
                classifyAdapter.notifyItemChanged(selectedIndex);
            }
        }

        // The requester and the grid adapter must exist before loadPage runs, because loadPage
        // uses presenter and its results fill itemAdapter.
        this.presenter = new SubscribeRequester(this);
        itemAdapter = new SubscribeListAdapter();
        gridView.setAdapter(itemAdapter);

        // The first load is unconditional; maxPage is still 0 here, so only the listeners' later
        // requests are gated by page <= maxPage.
        loadPage(tid, page);

        if (classifyAdapter != null) {
            classifyAdapter.setListener(this);
        }

        ((FocusRecyclerView) recyclerView).setKeyEventListener((KeyEventListener) this);
        ((FocusRecyclerView) recyclerView).setItemSelectedListener((ItemSelectedListener) this);
        ((FocusRecyclerView) gridView).setScrollListener(new GridItemListener(this));


        if (k.c()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ShortVideoSubscribeInfoActivity.this, 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridView.setLayoutManager(gridLayoutManager);
            //添加滚动监听
            gridView.addOnScrollListener(new LoadMoreScrollListener(this));
        }
        emptyView.setRetryListener(new ReloadRetryListener(this));

        menuRefreshText.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Hides the no-data tip, shows the loading view over the right pane and asks the requester for
     * the page; callers set the loading flag, not this method.
     */
    final void loadPage(String tid, int page) {
        noDataTip.setVisibility(View.INVISIBLE);
        loadingView.showIn(rightRoot);
        presenter.loadSubscribeList(tid, page);
    }

    private void hideLoadingView() {
        loadingView.hideFrom(rightRoot);
    }


    /**
     * Sets the normal flag of the current category without notifying the adapter. It expects
     * classifyList to be non-null and skips an out-of-range index.
     */
    private void setCurrentSelected(boolean normal) {
        if (selectedIndex < classifyList.size()) {
            ShortVideoClassifyInfo info = classifyList.get(selectedIndex);
            if (info != null) {
                info.setNormal(normal);
            }
        }
    }

    /**
     * loadFailed is set only by a first-page failure and cleared by the next showData; while true,
     * the left and right keys go to the category list and the retry button. pendingSelect is set
     * by retry and cleared on category change.
     */
    private boolean loadFailed = false;
    boolean pendingSelect = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled here and all other events fall through; onKeyEvent, from the
        // category list, acts on ACTION_UP.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    // Menu reloads the current category from page 1; refreshing makes showData
                    // reselect the category in the left list instead of refocusing the grid.
                    page = 1;
                    refreshing = true;
                    loadPage(tid, page);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Positions 0, 3, 6 and so on are the first column, so pressing left there
                    // leaves the grid for the category list and marks the current category normal.
                    if (gridView != null && gridView.hasFocus() && (gridView.getSelectedPosition() % 3) == 0 && gridView.getChildCount() > 0) {
                        setCurrentSelected(true);
                        recyclerView.requestFocus();
                        return true;
                    }else if (loadFailed){
                        setCurrentSelected(true);
                        recyclerView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Moving right into the grid needs loaded content, so it is refused after a
                    // failure or while the no-data tip is visible. Descendants are unblocked first
                    // so the grid can take focus.
                    if (recyclerView != null && recyclerView.hasFocus() && !loadFailed && noDataTip != null && noDataTip.getVisibility() != View.VISIBLE) {
                        gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        setCurrentSelected(false);
                        gridView.requestFocus();
                        return true;
                    } else if (recyclerView != null && recyclerView.hasFocus() && loadFailed) {
                        setCurrentSelected(false);
                        emptyView.getRetryButton().requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Set by the menu key and the refresh text; cleared by category changes and by loads started
     * from grid selection. showData reads it on page 1.
     */
    boolean refreshing;

    /**
     * Responses whose tid differs from the current one are dropped, so a late reply for a
     * previously chosen category is ignored. loading is cleared only by a non-empty success.
     */
    public final void showData(ShortVideoSubscribeListData listData) {

        hideLoadingView();
        noDataTip.setVisibility(View.INVISIBLE);
        emptyView.hide();
        loadFailed = false;
        if (!TextUtils.isEmpty(tid) && tid.equals(listData.getTid())) {
            if ("0".equals(listData.getError_code()) && listData.getItems() != null && !listData.getItems().isEmpty()) {
                loading = false;
                if (listData.getNum() != 0) {
                    // maxPage is the ceiling of maxcount / num: maxcount 25 and num 10 give 2 with
                    // remainder 5, so 3 pages. When num is 0, the previous maxPage is kept.
                    maxPage = listData.getMaxcount() / listData.getNum();
                    if (listData.getMaxcount() % listData.getNum() > 0) {
                        maxPage += 1;
                    }
                }
                if (page == 1) {
                    // Focus is read before the items are replaced, so the delayed
                    // FocusRequestRunnable restores focus only if the grid had it.
                    boolean requestGridFocus = gridView.hasFocus();
                    topShade.setVisibility(View.GONE);
                    itemAdapter.setItems(listData.getItems());
                    gridView.setSelectedPosition(0);
                    itemAdapter.notifyDataSetChanged();
                    if (refreshing) {
                        recyclerView.setSelectedPosition(selectedIndex);
                    } else {
                        if (requestGridFocus) {
                            gridView.postDelayed(new FocusRequestRunnable(this), 50L);
                        }
                    }
                } else {
                    itemAdapter.appendItems(listData.getItems());
                }
                // page goes up only on a non-empty success, so a failed or empty page is requested
                // again the next time.
                page = page + 1;
                if (pendingSelect) {
                    setCurrentSelected(true);
                }
            } else if (page == 1) {
                itemAdapter.clearItems();
                noDataTip.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Only a first-page failure clears the grid and attaches the empty view with its retry button.
     * A later page keeps its items, and because page was not advanced, the next request asks for
     * the same page.
     */
    public final void onLoadFailed() {

        loading = false;

        noDataTip.setVisibility(View.INVISIBLE);
        hideLoadingView();
        if (page == 1) {
            loadFailed = true;
            itemAdapter.clearItems();
            setCurrentSelected(false);
            emptyView.attachTo(rootLayout);
        }
    }


    /**
     * Guards the listeners against overlapping page requests. They set it before loadPage, and it
     * is cleared on a success with items or on failure.
     */
    boolean loading = false;

    /**
     * Called for keys on the category list. On key-up, if the list selection has moved, it
     * switches to that category with paging state reset and reloads. It returns true only when a
     * load was started.
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int index = recyclerView.getSelectedPosition();
            if (selectedIndex != index) {
                // selectedIndex is updated even when the index is outside classifyList, in which
                // case nothing loads.
                selectedIndex = recyclerView.getSelectedPosition();
                if (classifyList != null && !classifyList.isEmpty()) {
                    if (index < classifyList.size()) {
                        ShortVideoClassifyInfo info = classifyList.get(index);
                        if (info != null) {
                            tid = info.getId();
                            maxPage = 0;
                            page = 1;
                            pendingSelect = false;
                            refreshing = false;

                            emptyView.hide();
                            loadPage(tid, page);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adapter callback for choosing a category. When k.c() is true it swaps the normal flags of
     * the old and new entries and redraws the list, then loads page 1 of the new category. maxPage
     * and refreshing keep their values here.
     */
    @Override
    public final void onNavSelect(int index) {
        if (selectedIndex != index) {
            if (k.c()) {
                if (classifyList != null && !classifyList.isEmpty()) {
                    if (index < classifyList.size() && selectedIndex < classifyList.size()) {
                        ShortVideoClassifyInfo oldInfo = classifyList.get(selectedIndex);
                        ShortVideoClassifyInfo info = classifyList.get(index);
                        oldInfo.setNormal(true);
                        info.setNormal(false);
                        classifyAdapter.notifyDataSetChanged();
                    }
                }
            }
            selectedIndex = index;
            if (classifyList != null && !classifyList.isEmpty()) {
                if (index < classifyList.size()) {
                    ShortVideoClassifyInfo info = classifyList.get(index);
                    if (info != null) {
                        tid = info.getId();
                        page = 1;
                        pendingSelect = false;
                        emptyView.hide();
                        loadPage(tid, page);
                    }
                }
            }

        }

    }

    /**
     * Updates the category list's scroll hints. The top shade appears from position 8 when there
     * are more than 9 categories and hides again at position 1. The bottom shade and down arrow
     * hide on the last entry and show elsewhere when there are more than 9.
     */
    @Override
    public final void onItemSelected(ViewGroup parent, View item, int position) {
        if (classifyList != null && position>=8 && classifyList.size()>9) {
            leftNavTopShade.setVisibility(View.VISIBLE);
        }

        if (classifyList != null && position == classifyList.size() - 1) {
            leftNavBottomShade.setVisibility(View.GONE);
            arrowDown.setVisibility(View.GONE);
        }

        if (position == 1) {
            leftNavTopShade.setVisibility(View.GONE);
        }

        if (classifyList != null && position != classifyList.size() - 1 && classifyList.size()>9) {
            leftNavBottomShade.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.VISIBLE);
        }
    }
}
