/*
 * Shows a favourites screen with three tabs in a left navigation list and a paged grid on the
 * right. initView builds the views and tab entries, then calls loadPage, which asks
 * CollectDataLoader for one page of the selected tab. Results arrive through onHistoryLoaded,
 * showNoData or showNetError, which switch between the grid, the empty tip and the retry panel.
 * PageScrollListener and ScrollLoadListener read and write selectedIndex, pageIndex, totalPages,
 * isLoading and the two adapters to request further pages. dispatchKeyEvent and onKeyEvent move
 * focus between the navigation list and the grid, and switch tabs by resetting paging to page 1.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.ItemSelectedListener;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.shopping.view.ProgramFocusListener;
import com.tv.wellavex.ui.main.mine.DeleteVideoCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectGridAdapter;
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectNavAdapter;
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectVideoAdapter;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.collect.presenter.CollectDataLoader;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 */
public class CollectActivity extends BaseActivity
    implements
    View.OnClickListener,
    View.OnFocusChangeListener,
    ItemSelectedListener,
    ProgramFocusListener,
    DeleteVideoCallback {
    private DalsariaRecyclerView recyclerView;
    private VerticalGridView gridView;
    private ImageView leftArrow;
    private TextView titleView;
    private View dividerLine;
    private ImageView noDataTip;
    private ImageView menuIcon;
    private RelativeLayout progressRoot;
    private RelativeLayout noNetRoot;
    private TextView noNetMsg;
    private Button retryButton;
    private LoadingView loadingHelper;
    private List<CollectLeftNavData> navDataList;
    private CollectDataLoader presenter;

    /**
     * Tab index: 0 for films, 1 for topics, 2 for short videos, matching the ids of the navigation
     * entries and result.flag. It is package-private so the scroll listeners can read it.
     */
    int selectedIndex = 0;
    /**
     * Next page to request. It starts at 1, rises after each successful load, and goes back to 1
     * on a tab switch, a retry or a confirmed delete. Page 1 replaces the adapter, and later pages
     * append to it.
     */
    int pageIndex = 1;
    /**
     * True for tabs 1 and 2, which use a 3-column grid; tab 0 uses 5 columns.
     */
    private boolean isSubTab = false;
    /**
     * Guards against overlapping requests. loadPage sets it, and each result callback clears it.
     */
    boolean isLoading = false;
    /**
     * This flag and isEmpty decide which D-pad moves dispatchKeyEvent allows and whether MENU
     * opens the delete dialog.
     */
    private boolean isNetError = false;
    private boolean isEmpty = false;
    private boolean isRetry = false; //用来标识是否是无网络情况下用户点击重新请求
    CollectVideoAdapter videoAdapter;
    CollectGridAdapter albumAdapter;
    /**
     * Page count from the last result. The scroll listeners stop requesting once pageIndex exceeds
     * it.
     */
    int totalPages = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // The presenter must exist before initView, because initView ends by calling loadPage,
        // which uses it.
        presenter = new CollectDataLoader(this);
        initView();
    }

    private void initView() {
        menuIcon = (ImageView) this.findViewById(R.id.activity_collect_iv_menu);
        noDataTip = (ImageView) this.findViewById(R.id.activity_collect_iv_no_data_tip);
        dividerLine = ((View) this.findViewById(R.id.activity_collect_v_line));
        titleView = (TextView) this.findViewById(R.id.activity_collect_tv_title);
        leftArrow = (ImageView) this.findViewById(R.id.activity_collect_iv_left_arrow);
        recyclerView = ((DalsariaRecyclerView) this.findViewById(R.id.activity_collect_drv_view));
        gridView = ((VerticalGridView) this.findViewById(R.id.activity_collect_recycler_view));
        progressRoot = (RelativeLayout) this.findViewById(R.id.activity_collect_rl_progress_root);
        noNetRoot = (RelativeLayout) this.findViewById(R.id.activity_collect_rl_no_net_root);
        noNetMsg = (TextView) this.findViewById(R.id.activity_collect_tv_no_net_msg_tip);
        retryButton = (Button) this.findViewById(R.id.activity_collect_btn_no_net_retry_req);
        loadingHelper = new LoadingView(this);
        k.a(menuIcon, R.drawable.mine_video_delete_icon);
        k.a(noDataTip, R.drawable.no_search_record);
        k.a(retryButton, R.drawable.classify_bt_focus);
        noNetMsg.setGravity(Gravity.CENTER);
        menuIcon.setVisibility(View.GONE);
        l.b(menuIcon, 207, 37, 1570, 50);
        l.b(retryButton, 242, 110, 650, 510);
        l.b(noNetMsg, -1, -2, 0, 420);
        l.b(noNetRoot, -1, -1, 330, 20);
        l.b(titleView, -2, -2, 65, 31);
        l.b(recyclerView, 220, 298, 48, 396);
        l.b(leftArrow, 20, 37, 37, 40);
        l.b(dividerLine, 2, 900, 303, 136);
        l.b(noDataTip, 360, 371, 932, 354);
        l.b(gridView, 1476, -2, 360, 60);
        l.b(progressRoot, 1440, -2, 360, 0);
        l.a(titleView, 38.0F);
        l.a(noNetMsg, 38.0F);
        l.a(retryButton, 38.0F);
        gridView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        recyclerView.setPadding(0, l.c(5), 0, l.c(5));
        gridView.setVerticalSpacing(l.c(-14));
        gridView.setHorizontalSpacing(l.b(-16));
        gridView.setKeyInterval(150);
        gridView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));
        // pageIndex is still 1 and isSubTab is false here, so this also initialises a 5-column
        // grid layout.
        updateGridLayout();
        if (k.c()) menuIcon.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);
        retryButton.setOnClickListener(this);
        menuIcon.setOnFocusChangeListener(this);
        recyclerView.setItemSelectedListener(this);
        menuIcon.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // Loads more pages as the selection moves through the grid; see PageScrollListener.
        gridView.setScrollListener(new PageScrollListener(this));
        if (k.c()) {
            // selectedIndex is always 0 at this point, so the span count is 5.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,
                selectedIndex == 0 ? 5 : 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            gridView.setLayoutManager(gridLayoutManager);
            // Loads the next page once the last item scrolls into view.
            gridView.addOnScrollListener(new ScrollLoadListener(this));
        }
        navDataList = new ArrayList<>();
        // The ids 0, 1 and 2 are the selectedIndex values that loadPage branches on.
        CollectLeftNavData navData1 = new CollectLeftNavData("影片收藏", true, 0);
        CollectLeftNavData navData2 = new CollectLeftNavData("专题收藏", true, 1);
        CollectLeftNavData navData3 = new CollectLeftNavData("短视频收藏", true, 2);
        navDataList.add(navData1);
        navDataList.add(navData2);
        navDataList.add(navData3);
        navAdapter = new CollectNavAdapter();
        navAdapter.setNavItemListener(this);
        navAdapter.setNavData(navDataList);
        recyclerView.setAdapter(navAdapter);
        // Marks the initially selected entry as not normal, the state the other tab-switch paths
        // give the current tab.
        if (k.c() && selectedIndex < navDataList.size() &&
            navAdapter != null) {
            navDataList.get(selectedIndex).setNormal(false);
            navAdapter.notifyItemChanged(this.selectedIndex);
        }
        // Requests page 1 of tab 0.
        loadPage();
    }

    /**
     * Recomputes isSubTab from the current tab before the request, so the later updateGridLayout
     * call in onHistoryLoaded sizes the grid for that tab.
     */
    final void loadPage() {
        isLoading = true;
        isNetError = false;
        loadingHelper.showIn(progressRoot);
        noDataTip.setVisibility(View.GONE);
        isSubTab = selectedIndex != 0;
        if (selectedIndex == 0) {
            this.presenter.loadCollectList(pageIndex);
        } else if (1 == selectedIndex) {
            this.presenter.loadCollectByType(pageIndex);
        } else if (2 == selectedIndex) {
            this.presenter.loadCollectWithPresenter(pageIndex);
        }
    }

    /**
     * Sizes the grid for the current tab. Sub-tabs get 3 wide columns of l.b(504); tab 0 gets 5
     * columns of l.b(302). initGridLayout runs only on page 1, so appending a page keeps the
     * existing layout.
     */
    private void updateGridLayout() {
        if (isSubTab) {
            l.b(gridView, 1488, -2, 330, 101);
        } else {
            l.b(gridView, 1476, -2, 330, 101);
        }
        gridView.setHorizontalSpacing(isSubTab ? l.b(-27) : l.b(-16));
        if (this.pageIndex == 1) {
            gridView.initGridLayout(this, isSubTab ? 3 : 5);
        }
        gridView.setNumColumns(isSubTab ? 3 : 5);
        gridView.setColumnWidth(isSubTab ? l.b(504) : l.b(302));
    }

    private void hideLoadingView() {
        loadingHelper.hideFrom(progressRoot);
    }

    private CollectNavAdapter navAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_collect_iv_left_arrow:
            case R.id.activity_collect_tv_title:
                this.finish();
                break;
            case R.id.activity_collect_iv_menu:
                showMenuDialog();
                break;
            case R.id.activity_collect_btn_no_net_retry_req:
                pageIndex = 1;
                isRetry = true;
                noNetRoot.setVisibility(View.GONE);
                loadPage();
                break;
        }
    }

    /**
     * Passes the current tab index as the delete type. The dialog reports back through onConfirm
     * or onCancel.
     */
    private void showMenuDialog() {
        DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog(this);
        deleteVideoDialog.show();
        deleteVideoDialog.setDeleteType(selectedIndex);
        deleteVideoDialog.setCallback(this);
    }

    public final void onHistoryLoaded(HistoryListData result) {
        // Drops a result for a tab the user has already left. For example, if the user switches
        // from tab 0 to tab 1 while page 1 of tab 0 is pending, flag 0 differs from 1 and the late
        // result is ignored.
        if (selectedIndex != result.flag) return;
        isLoading = false;
        updateGridLayout();
        hideLoadingView();
        if (isSubTab) {
            noDataTip.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            totalPages = result.pageNum;
            // Page 1 builds a fresh adapter. Later pages append to the adapter made by this tab's
            // page-1 load.
            if (pageIndex == 1) {
                menuIcon.setVisibility(View.VISIBLE);
                albumAdapter = new CollectGridAdapter();
                albumAdapter.setItems(result.historyList);
                gridView.setAdapter(albumAdapter);
                // After a retry, sets the navigation entry back to normal; showNetError had set it
                // otherwise.
                if (isRetry) setCurrentNavNormal(true);
            } else {
                albumAdapter.appendItems(result.historyList);
            }
            // Edit mode is switched on only for the short-video tab.
            albumAdapter.setEditMode(selectedIndex == 2);
        } else {
            totalPages = result.pageNum;
            noDataTip.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if (1 == pageIndex) {
                menuIcon.setVisibility(View.VISIBLE);
                videoAdapter = new CollectVideoAdapter();
                videoAdapter.setItems(result.historyList);
                gridView.setAdapter(videoAdapter);
                if (isRetry) setCurrentNavNormal(true);
            } else {
                videoAdapter.appendItems(result.historyList);
            }
        }
        // Advances only on success. After page 1 loads, the value becomes 2, the next page to
        // fetch.
        pageIndex++;
    }

    public final void showNoData() {
        hideLoadingView();
        isLoading = false;
        // Only an empty first page shows the empty state and sets isEmpty. An empty later page
        // just ends loading and keeps the items already shown.
        if (pageIndex == 1) {
            menuIcon.setVisibility(View.GONE);
            isEmpty = true;
            gridView.setVisibility(View.INVISIBLE);
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    public final void showNetError() {
        this.isLoading = false;
        hideLoadingView();
        // A failure on a later page only clears isLoading. pageIndex is unchanged, so the next
        // scroll trigger requests the same page again.
        if (1 == pageIndex) {
            gridView.setVisibility(View.INVISIBLE);
            menuIcon.setVisibility(View.GONE);
            isNetError = true;
            setCurrentNavNormal(false);
            noNetRoot.setVisibility(View.VISIBLE);
            retryButton.requestFocus();
        }
    }

    // 非触摸模式下按键抬起时,按左侧导航的选中项切换收藏类型
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // When the navigation list's selected position differs from selectedIndex, paging is reset
        // and page 1 of the new tab is loaded; the event is then consumed. An index outside the
        // list still updates selectedIndex but loads nothing.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (!k.c()) {
                int index = recyclerView.getSelectedPosition();
                if (this.selectedIndex != index) {
                    this.selectedIndex = recyclerView.getSelectedPosition();
                    if (navDataList != null && !navDataList.isEmpty() &&
                        index < navDataList.size()) {
                        pageIndex = 1;
                        isEmpty = false;
                        isRetry = false;
                        noDataTip.setVisibility(View.INVISIBLE);
                        noNetRoot.setVisibility(View.GONE);
                        loadPage();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private void setCurrentNavNormal(boolean isNormal) {
        // The bounds check ignores an index outside the list. Only the data object changes; no
        // adapter is notified here.
        if (navDataList != null && !navDataList.isEmpty() &&
            selectedIndex < navDataList.size() && selectedIndex >= 0) {
            CollectLeftNavData data = navDataList.get(selectedIndex);
            if (data != null) {
                data.setNormal(isNormal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    // The delete menu is offered only while a list is actually shown and no load
                    // is pending. MENU never reaches the window's options panel, which is empty.
                    if (!isEmpty && !isNetError && !isLoading) {
                        showMenuDialog();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Leaves the grid only from its first column. For example, in a 3-column tab,
                    // position 6 gives 6 % 3 == 0, so focus returns to the navigation list.
                    if (gridView != null && gridView.hasFocus() &&
                        gridView.getSelectedPosition() % (isSubTab ? 3 : 5) == 0 &&
                        gridView.getChildCount() > 0) {
                        setCurrentNavNormal(true);
                        recyclerView.requestFocus();
                        return true;
                    } else if (isNetError) {
                        setCurrentNavNormal(true);
                        recyclerView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // While the retry panel is shown, UP is swallowed unless the navigation list
                    // has focus, which keeps focus on the retry button.
                    if (isNetError && recyclerView != null && !recyclerView.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT is swallowed while a page loads. From the navigation list it goes to
                    // the grid when a list is shown, is blocked when the list is empty, and goes
                    // to the retry button after an error.
                    if (isLoading && !isNetError) {
                        return true;
                    } else if (recyclerView != null && recyclerView.hasFocus() && !isEmpty && !isNetError) {
                        setCurrentNavNormal(false);
                        gridView.requestFocus();
                        return true;
                    } else if (recyclerView != null && recyclerView.hasFocus() && isEmpty) {
                        return true;
                    } else if (recyclerView != null && recyclerView.hasFocus() && isNetError) {
                        setCurrentNavNormal(false);
                        retryButton.requestFocus();
                        return true;
                    }
                    break;
                // BACK closes the screen directly instead of reaching the default handling.
                case KeyEvent.KEYCODE_BACK:
                    this.finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps the menu icon and retry button images to match their focus state.
        if (v == menuIcon) {
            if (hasFocus) {
                k.a(menuIcon,
                    R.drawable.video_classify_menu_focus_pic);
            } else {
                k.a(menuIcon,
                    R.drawable.video_classify_menu_normal_pic);
            }
        }
        if (v == retryButton) {
            k.a(retryButton, hasFocus ? R.drawable.classify_bt_focus : R.drawable.classify_bt);
        }
    }

    @Override
    public final void onConfirm() {
        this.pageIndex = 1;
        isEmpty = true;
        setCurrentNavNormal(true);
        menuIcon.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        recyclerView.requestFocus();
        noDataTip.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCancel() {
        // Clears isEmpty and shows a message saying the delete failed.
        this.isEmpty = false;
        k.d("删除失败");
    }

    @Override
    public final void onItemSelected(int position) {
        // Selecting the tab that is already current does nothing. Otherwise, when k.c() holds, the
        // highlight moves from the old entry to the new one; then paging flags are reset and page
        // 1 is loaded.
        if (this.selectedIndex != position) {
            if (k.c() && navDataList != null && !navDataList.isEmpty() &&
                position < navDataList.size() &&
                this.selectedIndex < navDataList.size()) {
                navDataList.get(this.selectedIndex).setNormal(true);
                navDataList.get(position).setNormal(false);
                navAdapter.notifyDataSetChanged();
            }
            this.selectedIndex = position;
            pageIndex = 1;
            isEmpty = false;
            isRetry = false;
            noNetRoot.setVisibility(View.GONE);
            loadPage();
        }
    }
}
