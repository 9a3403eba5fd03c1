/*
 * A watch-history screen with a two-entry left nav, films at index 0 and short videos at index 1,
 * and a paged content grid. loadData chooses the presenter request from selectedIndex. The
 * presenter then calls back onHistoryLoaded, onShortVideoLoaded, onLoadEmpty or onNetError, and
 * each callback clears loading and updates the grid, the empty tip or the retry panel. page,
 * selectedIndex, shortVideoMode and the flags loading, loadFailed, emptyState and retrying are
 * shared across these callbacks, the key handlers and the delete-dialog callbacks, so every tab
 * change resets page to 1 before reloading. In k.c() mode tabs switch through onItemSelected; in
 * the other mode they switch through onKeyEvent on key-up.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;
import com.tv.wellavex.ui.main.mine.DeleteVideoCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectNavAdapter;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.a.SearchHistoryAdapter;
import com.tv.wellavex.ui.main.mine.playrecord.a.ShortVideoHistoryAdapter;
import com.tv.wellavex.ui.main.mine.playrecord.b.PlayRecordPresenter;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录
 */
public class PlayRecordActivity extends BaseActivity
        implements View.OnClickListener,
        View.OnFocusChangeListener,
        ItemSelectedListener,
        ProgramFocusListener,
        DeleteVideoCallback {

    private ImageView menuIcon, noDataTip, leftArrow;
    private TextView titleView, noNetMessage;
    private Button retryButton;
    private View divider;
    private DalsariaRecyclerView navRecyclerView;
    private VerticalGridView contentGrid;
    private RelativeLayout progressRoot, noNetRoot;

    private CollectNavAdapter navAdapter;
    SearchHistoryAdapter historyAdapter;
    ShortVideoHistoryAdapter shortVideoAdapter;
    private List<CollectLeftNavData> navList;

    /**
     * selectedIndex is the nav tab, 0 for films and 1 for short videos. page is the next page to
     * request: it starts at 1 and goes up by one after each successful load.
     */
    int selectedIndex = 0, page = 1;
    /**
     * Set by loadData to selectedIndex == 1. configGrid and the left-key column check read it, and
     * the load callbacks compare it so that results for a tab no longer shown are dropped.
     */
    private boolean shortVideoMode = false;

    /**
     * True from loadData until a presenter callback arrives; while it is true, the menu and right
     * keys are swallowed.
     */
    boolean loading = false;

    /**
     * Set by PlayRecordScrollListener when it asks for the next page.
     */
    boolean loadMoreState;

    /**
     * Set by onNetError for a failed first page and cleared by loadData. It sends the right, left
     * and up keys toward the retry button and the nav.
     */
    private boolean loadFailed = false;

    /**
     * Set only by the retry button. With it set, a successful first page puts the current nav
     * entry back to normal.
     */
    private boolean retrying = false;

    // 数据为空
    private boolean emptyState = false;

    private LoadingView progressHelper;
    private PlayRecordPresenter presenter7;
    /**
     * Comes from the last response. For films it is updated only when a user id is stored.
     */
    int totalPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        presenter7 = new PlayRecordPresenter(this);
        menuIcon = (ImageView) findViewById(R.id.activity_play_record_iv_menu);
        noDataTip = (ImageView) findViewById(R.id.activity_play_record_iv_no_data_tip);
        divider = findViewById(R.id.activity_play_record_v_line);
        titleView = (TextView) findViewById(R.id.activity_play_record_tv_title);
        leftArrow = (ImageView) findViewById(R.id.activity_play_record_iv_left_arrow);
        navRecyclerView = (DalsariaRecyclerView) findViewById(R.id.activity_play_record_drv_view);
        contentGrid = (VerticalGridView) findViewById(R.id.activity_play_record_recycler_view);
        progressRoot = (RelativeLayout) findViewById(R.id.activity_play_record_rl_progress_root);
        noNetRoot = (RelativeLayout) findViewById(R.id.activity_play_record_rl_no_net_root);
        noNetMessage = (TextView) findViewById(R.id.activity_play_record_tv_no_net_msg_tip);
        retryButton = (Button) findViewById(R.id.activity_play_record_btn_no_net_retry_req);
        progressHelper = new LoadingView(this);

        k.a(noDataTip, R.drawable.no_search_record);
        k.a(retryButton, R.drawable.classify_bt_focus);
        noNetMessage.setGravity(Gravity.CENTER);
        k.a((View) menuIcon, R.drawable.mine_video_delete_icon);
        menuIcon.setVisibility(View.GONE);

        l.b(menuIcon, 207, 37, 1570, 50);
        l.b(retryButton, 242, 110, 650, 510);
        l.b(noNetMessage, -1, -2, 0, 420);
        l.b(noNetRoot, -1, -1, 330, 0);

        l.b(titleView, -2, -2, 65, 31);
        l.b(navRecyclerView, 220, 202, 48, 439);
        l.b(leftArrow, 20, 37, 37, 40);
        l.b(divider, 2, 900, 303, 136);
        l.b(noDataTip, 360, 371, 932, 354);
        l.b(contentGrid, 1476, -2, 360, 60);
        l.b(progressRoot, 1440, -2, 360, 0);

        l.b(retryButton, 242, 110, 650, 510);
        l.b(noNetRoot, -1, -1, 330, 0);
        l.b(noNetMessage, -1, -2, 0, 420);

        l.a(titleView, 38.0f);
        l.a(noNetMessage, 38.0f);
        l.a(retryButton, 38.0f);

        contentGrid.setPadding(l.b(15), l.c(15), l.b(15),
                l.c(15));
        navRecyclerView.setPadding(0, l.c(5), 0, l.c(5));
        contentGrid.setVerticalSpacing(l.c(-14));
        contentGrid.setHorizontalSpacing(l.b(-16));
        contentGrid.setKeyInterval(150);
        contentGrid.setPadding(l.b(15), l.c(15), l.b(15),
                l.c(15));

        // shortVideoMode is still false here, so the grid starts in the five-column film layout.
        configGrid();

        retryButton.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);
        menuIcon.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        titleView.setOnClickListener(this);
        menuIcon.setOnFocusChangeListener(this);

        ((FocusRecyclerView) navRecyclerView).setItemSelectedListener((ItemSelectedListener) this);

        ((FocusRecyclerView) contentGrid).setScrollListener(new PlayRecordLoadMoreListener(this));

        // selectedIndex is still 0 at this point, so in k.c() mode the manager starts with 5
        // columns. PlayRecordScrollListener sets loadMoreState when it asks for the next page.
        if (k.c()) {
            GridLayoutManager manager = new GridLayoutManager(this, selectedIndex == 0 ? 5 : 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            contentGrid.setLayoutManager(manager);
            contentGrid.addOnScrollListener(new PlayRecordScrollListener(this));
        }

        // 左侧的导航栏,目前是影片和短视频
        navList = new ArrayList<>();
        // Both entries start normal (true). List order puts films at index 0 and short videos at
        // index 1, which is what loadData and showMenu expect.
        CollectLeftNavData navData1 = new CollectLeftNavData("影片", true, 0);
        CollectLeftNavData navData2 = new CollectLeftNavData("短视频", true, 1);
        navList.add(navData1);
        navList.add(navData2);

        navAdapter = new CollectNavAdapter();
        navAdapter.setNavItemListener(this);
        navAdapter.setNavData(navList);
        navRecyclerView.setAdapter(navAdapter);
        // In k.c() mode the starting tab is marked non-normal, so its nav item takes the selected
        // look on bind.
        if (k.c() && selectedIndex < navList.size() && navAdapter != null) {
            navList.get(selectedIndex).setNormal(false);
            navAdapter.notifyItemChanged(selectedIndex);

        }
        loadData();

    }

    /**
     * Clears the error and empty-tip UI and shows the loader, then asks the presenter for the
     * current page. Callers set page first: 1 for a new tab or a retry, higher for paging. An
     * index other than 0 or 1 sends no request and leaves loading true.
     */
    final void loadData() {
        loading = true;
        loadFailed = false;
        noNetRoot.setVisibility(View.GONE);
        progressHelper.showIn(progressRoot);
        noDataTip.setVisibility(View.GONE);

        // The mode changes before the request is sent, so a late callback for the other tab fails
        // the callbacks' mode check.
        shortVideoMode = selectedIndex == 1;
        if (selectedIndex == 0) {
            presenter7.loadRecords(page);
        } else if (1 == selectedIndex) {
            presenter7.loadShortVideoRecords(page);
        }
    }

    private void hideLoading7() {
        progressHelper.hideFrom(progressRoot);
    }

    /**
     * Film mode uses 5 columns 302 wide, spacing -16 and width 1476. Short-video mode uses 4
     * columns 386 wide, spacing -28 and width 1490. initGridLayout runs only for a fresh list,
     * when page is 1.
     */
    private void configGrid() {
        l.b(contentGrid, shortVideoMode ? 1490 : 1476, -2, 330, 101);
        contentGrid.setHorizontalSpacing(l.b(shortVideoMode ? -28 : -16));
        if (page == 1) {
            contentGrid.initGridLayout(this, shortVideoMode ? 4 : 5);
        }
        contentGrid.setNumColumns(shortVideoMode ? 4 : 5);
        contentGrid.setColumnWidth(l.b(shortVideoMode ? 386 : 302));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_play_record_iv_menu:
                showMenu();
                break;
            case R.id.activity_play_record_iv_left_arrow:
            case R.id.activity_play_record_tv_title:
                finish();
                break;
            case R.id.activity_play_record_btn_no_net_retry_req:
                // Restarts from the first page. With retrying set, a successful first page
                // restores the nav entry's normal look.
                page = 1;
                retrying = true;
                loadData();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == menuIcon) {
            if (hasFocus) {
                k.a((View) menuIcon, R.drawable.video_classify_menu_focus_pic);
            } else {
                k.a((View) menuIcon, R.drawable.video_classify_menu_normal_pic);
            }
        }
        if (v == retryButton) {
            k.a(retryButton, hasFocus ? R.drawable.classify_bt_focus : R.drawable.classify_bt);
        }
    }


    public final void onHistoryLoaded(HistoryListData h) {
        hideLoading7();
        loading = false;
        // totalPage is taken only when a user id is stored under SpKey.USER_ID.
        if (DataUtil.containsKey(SpKey.USER_ID)) {
            totalPage = h.page_total;
        }

        // The result is dropped if the tab has changed or short-video mode is on, but the loader
        // and the loading flag are already cleared by then.
        if (selectedIndex != h.flag || shortVideoMode) {
            return;
        }

        contentGrid.setVisibility(View.VISIBLE);
        configGrid();

        // Page 1 replaces the adapter and shows the delete menu icon; later pages append to it.
        // page then moves on, from 1 to 2 after the first load.
        if (page == 1) {
            historyAdapter = new SearchHistoryAdapter();
            historyAdapter.setItems(h.historyList);
            contentGrid.setAdapter(historyAdapter);
            if (retrying) {
                setCurrentNavNormal(true);
            }
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            historyAdapter.addItems(h.historyList);
        }
        page++;
    }

    public final void onLoadEmpty() {
        hideLoading7();
        loading = false;
        // An empty later page keeps the list already shown. Only an empty first page shows the tip
        // and sets emptyState, which blocks the menu and the right key into the grid.
        if (page == 1) {
            emptyState = true;
            menuIcon.setVisibility(View.GONE);
            contentGrid.setVisibility(View.INVISIBLE);
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    public final void onNetError() {
        loading = false;
        hideLoading7();
        // Errors on later pages change nothing here. On the first page the retry panel replaces
        // the grid and focus moves to the retry button.
        if (1 == page) {
            menuIcon.setVisibility(View.GONE);
            emptyState = false;
            contentGrid.setVisibility(View.INVISIBLE);
            setCurrentNavNormal(false);
            loadFailed = true;
            noNetRoot.setVisibility(View.VISIBLE);
            retryButton.requestFocus();
        }
    }

    /**
     * Writes the normal flag of the current nav entry after a bounds check. It does not notify the
     * adapter, so the change shows when the nav item next loses focus or rebinds.
     */
    private void setCurrentNavNormal(boolean normal) {
        if (navList != null && !navList.isEmpty() &&
                selectedIndex < navList.size() && selectedIndex >= 0) {
            CollectLeftNavData navData = navList.get(selectedIndex);
            if (navData != null) {
                navData.setNormal(normal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;

                case KeyEvent.KEYCODE_MENU:
                    // The menu key is always consumed, but it opens the delete dialog only when a
                    // loaded, non-empty list is on screen.
                    if (!emptyState && !loadFailed && !loading) {
                        showMenu();
                    }
                    return true;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While a load is pending the right key is swallowed. From the nav, loaded
                    // content marks the tab non-normal so it keeps the selected look, then focus
                    // enters the grid. An empty list does nothing, and a failed load sends focus
                    // to the retry button. Any other case falls through to default handling.
                    if (loading && !loadFailed) {
                        return true;
                    }
                    if (navRecyclerView != null && navRecyclerView.hasFocus() && !emptyState && !loadFailed) {
                        setCurrentNavNormal(false);
                        contentGrid.requestFocus();
                        return true;
                    }

                    if (navRecyclerView != null && navRecyclerView.hasFocus() && emptyState) {
                        return true;
                    }

                    if (navRecyclerView != null && navRecyclerView.hasFocus() && loadFailed) {
                        setCurrentNavNormal(false);
                        retryButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:

                    // After a failure, the up key is swallowed unless the nav has focus.
                    if (loadFailed && navRecyclerView != null && !navRecyclerView.hasFocus()) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the first column goes back to the nav. With 5 columns, positions
                    // 0, 5 and 10 qualify; with 4 columns, 0, 4 and 8 do. The entry is marked
                    // normal first, so it shows the dim look once focus leaves it again.
                    if (contentGrid != null && contentGrid.hasFocus() &&
                            contentGrid.getSelectedPosition() % (shortVideoMode ? 4 : 5) == 0 &&
                            contentGrid.getChildCount() > 0) {

                        setCurrentNavNormal(true);
                        navRecyclerView.requestFocus();
                        return true;
                    }

                    // After a failure, a left key not handled above always jumps back to the nav.
                    if (loadFailed) {
                        setCurrentNavNormal(true);
                        navRecyclerView.requestFocus();
                        return true;
                    }
                    break;
            }

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 显示清除数据的菜单
     */
    private void showMenu() {
        DeleteVideoDialog dialog = new DeleteVideoDialog(this);
        dialog.show();
        // Delete type 3 is passed for films and 4 for short videos.
        dialog.setDeleteType(selectedIndex == 0 ? 3 : 4);
        dialog.setCallback(this);
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (!k.c()) {
                // Outside k.c() mode the tab follows the nav's selected position on key-up. A
                // changed position resets paging and the empty state, reloads the data and
                // consumes the event.
                int newIndex = navRecyclerView.getSelectedPosition();
                if (selectedIndex != newIndex) {
                    selectedIndex = navRecyclerView.getSelectedPosition();
                    if (navList != null && !navList.isEmpty() && newIndex < navList.size()) {
                        page = 1;
                        retrying = false;
                        emptyState = false;
                        noDataTip.setVisibility(View.INVISIBLE);
                        loadData();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onConfirm() {
        // DeleteVideoCallback confirm switches the screen to the empty state without reloading and
        // returns focus to the nav. page is set to 1 so the next load starts fresh.
        page = 1;
        emptyState = true;
        menuIcon.setVisibility(View.GONE);
        contentGrid.setVisibility(View.GONE);
        navRecyclerView.requestFocus();
        noDataTip.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancel() {
        k.d("清空记录失败");
    }

    public final void onShortVideoLoaded(ShortVideoHistoryRecordInfo info) {
        // totalPage is taken before the tab check, with no user id condition, unlike the film
        // path.
        totalPage = info.getTotalPage();
        hideLoading7();
        loading = false;
        noDataTip.setVisibility(View.GONE);
        // Dropped when the tab has changed or the current mode is films.
        if (selectedIndex != info.getFlag() || !shortVideoMode) {
            return;
        }

        contentGrid.setVisibility(View.VISIBLE);
        configGrid();
        if (1 == page) {
            shortVideoAdapter = new ShortVideoHistoryAdapter();
            shortVideoAdapter.setItems(info.getItems());
            contentGrid.setAdapter(shortVideoAdapter);
            menuIcon.setVisibility(View.VISIBLE);
            if (retrying) {
                setCurrentNavNormal(true);
            }
        } else {
            shortVideoAdapter.addItems(info.getItems());
        }
        page++;
    }

    @Override
    public final void onItemSelected(int position) {
        // Selecting the current tab again does nothing. Otherwise the old entry goes back to
        // normal and the new one is marked selected. The whole nav list is then redrawn, and the
        // new tab reloads from page 1 with the error panel hidden.
        if (selectedIndex != position) {
            if (navList != null && !navList.isEmpty() && position < navList.size() && selectedIndex < navList.size()
                    && navAdapter != null) {
                navList.get(selectedIndex).setNormal(true);
                navList.get(position).setNormal(false);
                navAdapter.notifyDataSetChanged();

                selectedIndex = position;
                page = 1;
                retrying = false;
                emptyState = false;
                noNetRoot.setVisibility(View.GONE);
                loadData();
            }
        }
    }
}
