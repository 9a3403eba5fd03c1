/*
 * Shows nearby cinemas as a scrolling row and, for the chosen cinema, a cover-flow pager of its
 * movies with a synopsis, a time table and a buy-ticket button. Each step issues the next request:
 * onCreate requests prevues, showPrevuesData records names and page ids and then requests nearby
 * cinemas, showNearbyCinemaData stores the cinema data and requests the prevues page, and
 * showPrevuesDetail builds the row. The package-private fields are state shared with the listener
 * classes, which read and write currentPage, focusedCoverIndex, movies and dragOffsetX directly.
 * Each request uses its own tag, so onDestroy can cancel all three.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.www.okhttp.client.HttpManager;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.EmptyView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.focus.FocusNeighbors;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.cinema.adapter.TimeTableAdapter;
import com.tv.wellavex.ui.cinema.dialog.BuyTicketDialog;
import com.tv.wellavex.ui.cinema.dialog.TimeTableDialog;
import com.tv.wellavex.ui.cinema.location.NearbyCinemaLoader;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;
import com.tv.wellavex.ui.cinema.view.BackToHomeView;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;
import com.tv.wellavex.ui.cinema.view.CoverFlow;
import com.tv.wellavex.ui.cinema.view.CoverFlowBuilder;
import com.tv.wellavex.ui.cinema.view.CoverFlowLayout;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class NearbyCinemaActivity extends BaseActivity implements NearbyCinemaView {
    private BackToHomeView emptyView;
    private LoadingView loadingHelper;
    /**
     * Attached by hideLoading2; its retry listener hides it and starts the request chain again.
     */
    EmptyView networkStatusView;
    private RelativeLayout contentLayout;
    private RelativeLayout mainLayout;
    private TextView locationText;
    private ImageView locationLogo;
    private TvHorizontalScrollView scrollView;
    private ImageView timeTableBg;
    /**
     * Created on the first qualifying onLocalMovieSelect and reused after that.
     */
    private TimeTableDialog timeTableDialog;
    /**
     * Set by showNearbyCinemaData and read by showPrevuesDetail, which fails if it was never set.
     */
    private NearbyCinemaData cinemaData;
    BuyTicketDialog ticketDialog;
    TimeTableAdapter timeTableAdapter;
    /**
     * Loader that issues every request; each callback below calls it for the next step.
     */
    NearbyCinemaLoader presenter2;
    /**
     * Written by CoverTouchListener on each move, as the negated touch x, and read on release to
     * decide a wrap-around jump.
     */
    float dragOffsetX;
    ViewPager coverPager;
    TextView movieTitleText;
    private GridView timeTableGrid;
    Button buyTicketButton;
    ImageView menuLogo;
    /**
     * Movies of the selected cinema, replaced by MovieSelectListener. They are indexed with pager
     * positions in onPageSelected, updateBuyTicketButton and the back-key handler.
     */
    List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTableList;
    /**
     * Backs the time table grid adapter; showMovieDetail refills this same list in place and then
     * notifies the adapter.
     */
    List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTableShown = new ArrayList<>();
    /**
     * URL of the prevues item whose title matches the selected movie, or empty when none matches;
     * it becomes the ticket dialog's QR content.
     */
    String movieUrl;
    TextView synopsisText;
    private Object nearbyRequestTag = "nearby_cinema";
    Object prevuesRequestTag = "nearby_prevues";
    private String ticketRequestTag = "TICKET";
    PrevuesPageData prevuesData;
    /**
     * Page ids parallel to movieNames; both are built in showPrevuesData and handed to each new
     * PreviewAdapter.
     */
    List<String> pageIds;
    //影片名
    List<String> movieNames;
    /**
     * Cinema item views in row order; an index in this list is what MovieSelectListener compares
     * with focusedCoverIndex.
     */
    List<CinemaItemView> coverViews;
    /**
     * Prevues items from showPrevuesDetail; updateBuyTicketButton matches movie names against
     * their titles.
     */
    List<PrevuesPageData.ItemEntity> prevuesItems;
    /**
     * Pager position last styled as selected; it stays -1 until a cinema is chosen, and the
     * back-key handler checks for that before reading movies.
     */
    int currentPage = -1;
    /**
     * Index in coverViews of the cinema whose movies are loaded; -1 means none, so the first
     * selection skips restoring an old item.
     */
    int focusedCoverIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LocationListener", "NearbyCinemaActivity--locationString:" + DataUtil.getSetting(TV_application.getInstance(), "location"));
        setContentView(R.layout.activity_nearby_cinema);
        contentLayout = (RelativeLayout) findViewById(R.id.activity_cinema_content_rl);
        com.bumptech.glide.k.a(contentLayout);
        networkStatusView = new EmptyView(this);
        networkStatusView.setRetryListener(new RetryListener(this));
        emptyView = new BackToHomeView(NearbyCinemaActivity.this);
        emptyView.setListener(new CloseListener(this));
        buyTicketButton = (Button) findViewById(R.id.btn_buy_ticket);
        // Together with the grid below, this keeps the buy button out of D-pad focus from the
        // start.
        buyTicketButton.setFocusable(false);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_cinema_main_layout);
        // Hidden until showPrevuesDetail has built the cinema row, so a half-filled screen is
        // never visible.
        mainLayout.setVisibility(View.INVISIBLE);
        locationText = (TextView) findViewById(R.id.activity_cinema_main_tv_location);
        // Shows the stored nearby address, or a fixed city name when none is stored.
        locationText.setText(TextUtils.isEmpty(DataUtil.getSetting(TV_application.getInstance(), "nearby_address"))
                ? "杭州" : DataUtil.getSetting(TV_application.getInstance(), "nearby_address"));
        scrollView = (TvHorizontalScrollView) findViewById(R.id.hv_cinema);
        locationLogo = (ImageView) findViewById(R.id.img_location_logo);
        com.bumptech.glide.k.a((View) locationLogo, R.drawable.home_icon_history_small);
        synopsisText = (TextView) findViewById(R.id.tv_film_synopsis);
        com.nineoldandroids.view.ViewHelper.setAlpha(synopsisText, 0.5f);
        synopsisText.setLineSpacing(com.bumptech.glide.l.c(10), 1.0f);
        menuLogo = (ImageView) findViewById(R.id.img_menu_logo);
        com.bumptech.glide.k.a((View) menuLogo, R.drawable.news_tip_menu);
        menuLogo.setOnClickListener(new LocalMovieClickListener(this));
        timeTableBg = (ImageView) findViewById(R.id.img_time_table_bg);
        com.bumptech.glide.k.a((View) timeTableBg, R.drawable.news_film_timelist_bg);
        timeTableGrid = (GridView) findViewById(R.id.activity_cinema_time_table_gv);
        timeTableGrid.setFocusable(false);
        timeTableShown = new ArrayList<>();
        timeTableAdapter = new TimeTableAdapter(this, R.layout.item_movie_time_table, timeTableShown);
        timeTableGrid.setAdapter(timeTableAdapter);
        timeTableList = new ArrayList<>();
        FrameLayout layout = (FrameLayout) findViewById(R.id.fl_movie_title);
        com.bumptech.glide.l.b(layout, 820, ViewGroup.LayoutParams.WRAP_CONTENT, 40, 876);
        movieTitleText = (TextView) layout.getChildAt(0);
        // The title text is the frame's first child and starts hidden.
        movieTitleText.setVisibility(View.INVISIBLE);
        com.bumptech.glide.l.a(movieTitleText, 30.0f);
        CoverFlowLayout coverFlowLayout = (CoverFlowLayout) findViewById(R.id.layout_cover_flow);
        com.bumptech.glide.l.b(coverFlowLayout, 760, 600, 88, 370);
        com.bumptech.glide.l.b(buyTicketButton, 248, 88, 346, 950);
        buyTicketButton.setGravity(Gravity.CENTER);
        buyTicketButton.setTextColor(Color.WHITE);
        com.bumptech.glide.l.a(buyTicketButton, 30.0f);
        coverPager = coverFlowLayout.getCoverPager();
        com.bumptech.glide.l.a(coverPager, 453, 584);
        // These focus, touch, page and key listeners all work on the shared fields above, such as
        // coverPager, currentPage and buyTicketButton.
        buyTicketButton.setOnFocusChangeListener(new BuyButtonFocusListener(this));
        coverPager.setOnFocusChangeListener(new CoverFocusListener(this));
        coverPager.setOnTouchListener(new CoverTouchListener(this));
        coverPager.addOnPageChangeListener(new CoverPageChangeListener(this));
        coverPager.setOnKeyListener(new NearbyCinemaKeyListener(this));
        buyTicketButton.setOnClickListener(new NearbyCinemaClickListener(this));
        buyTicketButton.setOnKeyListener(new BuyButtonKeyListener(this));
        CoverFlowBuilder builder = new CoverFlowBuilder()
                .setPager(coverPager)
                .setRotation(0.20f)
                .setDepth(com.bumptech.glide.l.b(-310))
                .setTranslation(0.0f)
                .setScale(0.0f);
        new CoverFlow(builder);
        presenter2 = new NearbyCinemaLoader(this);
        // Starts the request chain; the rest of the screen fills in through the callbacks below.
        presenter2.requestPrevues(prevuesRequestTag);
    }

    /**
     * Creates the loading view lazily on first use, then shows it in the content layout.
     */
    private void showLoadingView() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingView(this);
        }
        loadingHelper.showIn(contentLayout);
    }

    private void hideLoadingView() {
        if (loadingHelper != null) {
            loadingHelper.hideFrom(contentLayout);
        }
    }

    // Matches the selected movie against the ticket list and shows the buy button when it is found
    void updateBuyTicketButton(int position) {
        // A negative position leaves both the button and movieUrl unchanged.
        if (position >= 0) {
            boolean buyStatus = false;
            if (movies != null && !movies.isEmpty()) {
                NearbyCinemaData.ResultEntity.MoviesEntity movieInfo = movies.get(position);
                if (movieInfo != null) {
                    String name = movieInfo.getMovie_name();
                    if (prevuesItems != null && !prevuesItems.isEmpty()) {
                        // Scans every item without stopping, so when several titles equal the
                        // movie name, the last one's URL is kept.
                        for (PrevuesPageData.ItemEntity prevues : prevuesItems) {
                            if (prevues != null) {
                                String prevuesName = prevues.getTitle();
                                if (!TextUtils.isEmpty(prevuesName) && prevuesName.equals(name)) {
                                    buyStatus = true;
                                    movieUrl = prevues.getUrl();
                                }
                            }
                        }
                    }
                }
            }
            // A miss clears movieUrl, so a later dialog cannot show the previous movie's link.
            if (!buyStatus) {
                movieUrl = "";
            }
            buyTicketButton.setVisibility(buyStatus ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // Shows the synopsis, title and at most eight entries of the time table
    void showMovieDetail(NearbyCinemaData.ResultEntity.MoviesEntity movie) {
        if (movie != null) {
            timeTableShown.clear();
            // Removes ASCII spaces and full-width spaces from the description before showing it.
            synopsisText.setText(movie.getMovie_description().replace(" ", "").replace("　", ""));
            timeTableList = movie.getTime_table();
            if (timeTableList != null) {
                // For example, 11 entries put the first 8 in the grid and show the menu logo,
                // while 5 entries are all shown and the logo is hidden.
                if (timeTableList.size() > 8) {
                    for (int index = 0; index < timeTableList.size() && index < 8; index++) {
                        timeTableShown.add(timeTableList.get(index));
                    }
                } else {
                    timeTableShown.addAll(timeTableList);
                }
                timeTableAdapter.notifyDataSetChanged();
                movieTitleText.setText(movie.getMovie_name());
                if (timeTableList.size() > 8) {
                    menuLogo.setVisibility(View.VISIBLE);
                } else {
                    menuLogo.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    void showBuyTicketDialog() {
        EventTracker.getInstance();
        EventTracker.trackEvent("click_movie_ticket");
        // A new dialog is built on every call, taking whatever movieUrl holds at that moment.
        ticketDialog = new BuyTicketDialog(this, R.style.BaseDialog);
        ticketDialog.setQrContent(movieUrl);
        ticketDialog.show();
    }

    public final void onLocalMovieSelect() {
        // Opens only when there are more than eight entries, the same condition that shows the
        // menu logo.
        if (timeTableList != null && timeTableList.size() > 8) {
            if (timeTableDialog == null) {
                timeTableDialog = new TimeTableDialog(this);
            }
            EventTracker.getInstance();
            EventTracker.trackEvent("click_localmovie_select");
            timeTableDialog.showTimeTables(timeTableList);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // MENU on key-down is consumed here for the whole screen and opens the full time
            // table, the same as clicking the menu logo.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                onLocalMovieSelect();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Saves the current movie's picture under NEARBY_IMG_URL only when currentPage
                // indexes a loaded movie; the activity finishes either way.
                if (movies != null && currentPage != -1 && movies.size() > currentPage) {
                    DataUtil.putString(SpKey.NEARBY_IMG_URL, movies.get(currentPage).getMovie_picture());
                }
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cinema views and cancels requests under all three tags.
        if (coverViews != null) {
            coverViews.clear();
        }
        coverViews = null;
        HttpManager.cancel(nearbyRequestTag);
        HttpManager.cancel(prevuesRequestTag);
        HttpManager.cancel(ticketRequestTag);
    }

    @Override
    public final void showNearbyCinemaData(NearbyCinemaData data) {
        // Null data ends the chain here; otherwise the stored data waits for showPrevuesDetail.
        if (data != null) {
            cinemaData = data;
            presenter2.requestPrevuesPage(ticketRequestTag);
        }
    }

    @Override
    public final void showPrevuesData(PrevuesPageData data) {
        prevuesData = data;
        movieNames = new ArrayList<>();
        pageIds = new ArrayList<>();
        // Names and page ids are added in the same order, so index i in both lists refers to the
        // same item; a null name becomes the text null through string concatenation.
        for (int index = 0; index < prevuesData.getItem().size(); index++) {
            movieNames.add("" + prevuesData.getItem().get(index).getName());
            pageIds.add("" + prevuesData.getItem().get(index).getPage_id());
        }
        presenter2.requestNearby(nearbyRequestTag, DataUtil.getSetting(TV_application.getInstance(), "location"));
    }

    @Override
    public final void hideLoading2() {
        // Hides the loading view and attaches the network status view, whose retry restarts the
        // chain.
        hideLoadingView();
        networkStatusView.attachTo(contentLayout);
    }

    @Override
    public final void showLoading() {
        // Re-requests nearby cinemas with the stored location, rejoining the chain at its second
        // request.
        presenter2.requestNearby(nearbyRequestTag, DataUtil.getSetting(TV_application.getInstance(), "location"));
    }

    @Override
    public final void showPrevuesDetail(PrevuesPageData data) {
        prevuesItems = data.getItem();
        NearbyCinemaData cinema = cinemaData;
        coverViews = new ArrayList<>();
        // A null or empty result list leaves the row unbuilt and mainLayout hidden.
        if (cinema.getResult() != null && cinema.getResult().size() != 0) {
            for (int index = 0; index < cinema.getResult().size(); index++) {
                CinemaItemView itemView = new CinemaItemView(this);
                itemView.setData(cinema.getResult().get(index));
                itemView.setListener(new MovieSelectListener(this, index, itemView));
                coverViews.add(itemView);
            }
            // left grows by 536 - 60 = 476 per item, so the items get 58, 534, 1010 and so on.
            int left = 58;
            for (int index = 0; index < coverViews.size(); index++) {
                scrollView.addContent(coverViews.get(index), left, 170, 536, 176);
                left = left + 536 - 60;
                // The first item gets only a next neighbour and the last only a previous one,
                // middle items get both, and every item gets the cover pager; a lone item has no
                // side neighbour.
                if (index == 0) {
                    if (coverViews.size() > 1) {
                        coverViews.get(index).setFocusNeighbors(new FocusNeighbors(null, coverViews.get(index + 1), null, coverPager));
                    } else {
                        coverViews.get(index).setFocusNeighbors(new FocusNeighbors(null, null, null, coverPager));
                    }
                } else if (index == coverViews.size() - 1) {
                    coverViews.get(index).setFocusNeighbors(new FocusNeighbors(coverViews.get(index - 1), null, null, coverPager));
                } else {
                    coverViews.get(index).setFocusNeighbors(new FocusNeighbors(coverViews.get(index - 1), coverViews.get(index + 1), null, coverPager));
                }
                if (index == 0) {
                    // Calls the first item's onItemClick during the build, before focus is
                    // requested.
                    coverViews.get(index).onItemClick();
                }
            }
            // Empty trailing view keeps space after the last cinema
            View spacer = new View(this);
            // With three cinemas, left ends at 1486 and becomes 1602, and the spacer is placed at
            // 1566.
            left += 116;
            scrollView.addContent(spacer, left - 36, 0, 0, 0);
            mainLayout.setVisibility(View.VISIBLE);
            if (coverViews.size() > 0) {
                View firstView = coverViews.get(0);
                if (firstView != null) {
                    // Posting with zero delay defers the focus request until the current message,
                    // which includes the visibility change above, has finished.
                    new Handler().postDelayed(new FocusRunnable(this, firstView), 0L);
                }
            }
        }
    }

    @Override
    public final void showEmpty() {
        hideLoadingView();
    }

    @Override
    public final void showError() {
        // Hides the main content and shows the back-to-home view, whose CloseListener finishes the
        // activity.
        mainLayout.setVisibility(View.INVISIBLE);
        emptyView.show(contentLayout);
    }

    @Override
    public final void hideError() {
        // The first call sets the nearby_located flag; both branches then show the loading view.
        if (DataUtil.getFlag(TV_application.getInstance(), "nearby_located")) {
            showLoadingView();
        } else {
            DataUtil.saveFlag(TV_application.getInstance(), "nearby_located", true);
            showLoadingView();
        }
    }
}
