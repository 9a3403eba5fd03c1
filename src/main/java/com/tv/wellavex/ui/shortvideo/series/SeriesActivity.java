/*
 * Runs a TV screen for one series of short videos: a half-screen player that can go fullscreen, a
 * paged episode list, a related-video row, an ad slot and a recommended-series list that slides in
 * from the right. onCreate builds the views and calls reloadData, which hands this activity to the
 * data source and the detail presenter; their results come back through callbacks such as
 * onListLoaded, onDetailLoaded, onCurrentTimeReported and onAdLoaded. playIndex is the shared
 * cursor into the episode adapter, and a new index plays only after its detail returns a signed
 * playUrl. The page and loadingMore fields drive paging. dispatchKeyEvent moves D-pad focus
 * between the regions.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.adsdklibrary.AdEventListener;
import com.dalsaria.hqplayer.PlayerManager;
import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.ErrorLayout;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.series.adapter.RecomSeriesAdapter;
import com.tv.wellavex.ui.shortvideo.series.adapter.RecomSeriesClickListener;
import com.tv.wellavex.ui.shortvideo.series.adapter.RelatedVideoAdapter;
import com.tv.wellavex.ui.shortvideo.series.adapter.RelatedVideoListener;
import com.tv.wellavex.ui.shortvideo.series.adapter.SeriesListAdapter;
import com.tv.wellavex.ui.shortvideo.series.adapter.SeriesListListener;
import com.tv.wellavex.ui.shortvideo.series.dialog.ShareQrcodeDialog;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.series.view.CommonVideoView;
import com.tv.wellavex.ui.shortvideo.series.view.DownloadListener;
import com.tv.wellavex.ui.shortvideo.series.view.PlayNextListener;
import com.tv.wellavex.ui.shortvideo.series.view.PlayNextListener2;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesPlayNextView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailPresenter;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailReporter;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.ShortVideoDetailView2;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.DingCaiDialog;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.DingCaiListener;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.VideoListCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.VideoListDialog;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.InstallHelper;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class SeriesActivity
        extends BaseActivity
        implements
        DialogInterface.OnDismissListener,
        View.OnClickListener,
        AdEventListener,
        RecomSeriesClickListener,
        RelatedVideoListener,
        SeriesListListener,
        SeriesDataCallback,
        PlayNextListener,
        DownloadListener,
        PlayNextListener2,
        ShortVideoDetailView2,
        DingCaiListener,
        VideoListCallback
{

    /**
     * Intent extra keys read in onCreate; EXTRA_POSITION is optional and becomes the starting
     * playIndex, defaulting to 0.
     */
    private static final String EXTRA_VID = "extra_vid";
    private static final String EXTRA_SID = "extra_sid";
    private static final String EXTRA_POSITION = "extra_position";

    /**
     * Slid along X by setSideListVisible to bring the recommended-series list into view and back.
     */
    RelativeLayout rootLayout;
    private TextView titleTv;
    /**
     * 视频相关
     */
    private RelativeLayout videoContainer;
    /**
     * Half-screen player; enterFullscreen and onBackKey switch it to fullscreen and back by
     * swapping its layout params and those of videoContainer.
     */
    CommonVideoView videoView;
    private ImageView screenshotIv;
    private MarqueeTextView videoTitleTv;
    TextView recommendVideoTv;
    private TextView recommendSeriesTv;
    private SeriesPlayNextView playNextView;
    private ShareQrcodeDialog shareDialog;
    /**
     * 分集列表
     */
    DalsariaRecyclerView videoListView;
    private LinearLayout bottomTip;
    SeriesListAdapter seriesListAdapter;

    ImageView blurIv;
    private LoadingView loadingView;
    ErrorLayout errorLayout;
    private TextView recommendTitleTv;
    /**
     * 相关推荐
     */
    private HorizontalGridView relatedRecyclerView;
    RelatedVideoAdapter relatedAdapter;
    /**
     * 推荐合集
     */
    private VerticalGridView recomSeriesView;
    private RecomSeriesAdapter recomSeriesAdapter;
    /**
     * Built in onCreate before the first reloadData call; it loads series pages and the ad for the
     * current video.
     */
    SeriesDataSource dataSource;

    /**
     * 广告相关
     */
    FrameLayout adLayout;
    private ImageView adImageIv;
    private View adFocusView;
    /**
     * Added to the DownloadManager observers in onResume and removed in onPause, so it only hears
     * download events while the screen is in front.
     */
    private DataWatcher dataWatcher;
    ProgressBar adProgressBar;
    /**
     * True from a loadNextData request until onListLoaded handles a later page, so scrolling
     * cannot ask for the same page twice at once.
     */
    boolean loadingMore;

    private ShortVideoDetailReporter detailReporter;

    /**
     * Number of the next page to request; it starts at 1 and goes up by one only when a returned
     * page has items, so after the first page loads it is 2.
     */
    int page = 1;                            // 当前分页
    /**
     * Page count from the latest onListLoaded; loadNextData stops once page is greater than it,
     * and nextPlayableItem wraps to the start only then.
     */
    int totalPage;                            // 总页数

    String vid;                             // vid
    private String playUrl;                     // 播放地址
    String sid;                     // sid
    private String qrcodeUrl;                      // 分享二维码地址

    private boolean favorited;                    // 视频是否已收藏
    /**
     * Set false when onFavoriteClick sends a request and true again on success or error, so only
     * one favorite toggle is in flight.
     */
    private boolean favoriteRequestDone = true;             // 收藏请求是否已完成
    /**
     * Gate for onPlayFinishedNext: false while a next-video detail request is pending, reset by
     * onDetailLoaded and onDetailError.
     */
    private boolean detailRequestDone = true;             // 详情请求是否已完成

    boolean autoPlayNext = true;
    /**
     * Cleared by onPlayNext when an ad load starts and set again once a new playUrl is ready;
     * playNextIfAllowed plays only while it is true.
     */
    private boolean videoLoadAllowed = true;              // 当前是否允许加载视频
    boolean fullscreen;

    /**
     * Id of the last ad whose click was reported; onClick reports a click only when the tapped
     * ad's id differs from it.
     */
    private String clickedAdId;              // Ad ID
    /**
     * Index whose isPlaying flag playVideo clears before marking playIndex, so exactly the played
     * row shows as playing.
     */
    private int lastPlayIndex;                            // 之前正在播放视频的Index
    /**
     * Cursor into seriesListAdapter for the video being played or about to be played;
     * nextPlayableItem, onItemSelected and onListLoaded move it.
     */
    int playIndex;                            // Item Index 也就是当前播放视频的Index
    /**
     * Package of the ad app being downloaded, set when a download starts from onClick or through
     * onDownloadStart.
     */
    String downloadPackname;

    private VideoListDialog videoListDialog;
    private DingCaiDialog dingCaiDialog;
    /**
     * Player and container layout params saved by enterFullscreen and put back by onBackKey to
     * leave fullscreen.
     */
    private ViewGroup.LayoutParams videoLayoutParams;
    private ViewGroup.LayoutParams containerLayoutParams;

    /**
     * Weak reference so the focus frame drawable can be collected; getFocusDrawable loads a fresh
     * one when it is gone.
     */
    private WeakReference<Drawable> focusDrawableRef;
    /**
     * ==========================================================
     *                              Activity方法
     * ==========================================================
     */
    public static void start(Context mContext, String mVid, String mSid){
        // Without EXTRA_POSITION, onCreate starts playIndex at 0; onListLoaded still moves it to
        // the entry whose id equals the given vid if the first page holds it.
        Intent intent = new Intent(mContext, SeriesActivity.class);
        intent.putExtra(EXTRA_VID, mVid);
        intent.putExtra(EXTRA_SID, mSid);
        mContext.startActivity(intent);
    }


    /**
     * Same as the two-id start, plus a starting index; onListLoaded resets it to 0 if it is not
     * below the first page's size, e.g. 7 with 5 items.
     */
    public static void start(Context mContext, String mVid, String mSid, int mPosition) {
        Intent intent = new Intent(mContext, SeriesActivity.class);
        intent.putExtra(EXTRA_VID, mVid);
        intent.putExtra(EXTRA_SID, mSid);
        intent.putExtra(EXTRA_POSITION, mPosition);
        mContext.startActivity(intent);
    }

    /**
     * Reads the ids, starts the first data load and then finds and sizes every view; playback
     * begins later from the data callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sid = getIntent().getStringExtra(EXTRA_SID);
        vid = getIntent().getStringExtra(EXTRA_VID);
        // Both ids are needed for every request; if either is null or empty a message is shown and
        // finish() is called.
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(vid)) {
            com.bumptech.glide.k.d("视频信息有误");
            finish();
        }

        playIndex = getIntent().getIntExtra(EXTRA_POSITION, 0);
        setContentView(R.layout.activity_series);
        // 初始化数据拉取
        dataSource = new SeriesDataRepository(this);
        // dataSource and detailReporter must exist before reloadData, which calls both; reloadData
        // runs before the adapters are built, so its adapter clearing is skipped this first time.
        detailReporter = new ShortVideoDetailPresenter(this);
        reloadData();
        /**
        * ==========================================================
         *                           主界面
        * ==========================================================
        */
        rootLayout = (RelativeLayout) findViewById(R.id.activity_series_root_rl);
        com.bumptech.glide.l.a(rootLayout, 2380, -1);
        // 广告
        adLayout = (FrameLayout) findViewById(R.id.activity_series_ad);
        com.bumptech.glide.l.a(adLayout);
        adImageIv = (ImageView) adLayout.findViewById(R.id.activity_series_ad_image);
        adProgressBar = (ProgressBar) adLayout.findViewById(R.id.activity_series_ad_progress_bar);
        adFocusView = adLayout.findViewById(R.id.activity_series_ad_focusable);
        // 监听
        adFocusView.setOnClickListener(this);
        if (adLayout != null) {
            // The watcher gets this activity; it is only registered with DownloadManager between
            // onResume and onPause.
            dataWatcher = new SeriesDownloadWatcher(this);
        }
        // Loading动画
        loadingView = new LoadingView(this);
        // Covers the layout and takes focus until onListLoaded hides it; while it is attached,
        // onDetailLoaded and onCurrentTimeReported leave playback to onListLoaded.
        loadingView.setBackgroundColor(getResources().getColor(R.color.home_bg));
        loadingView.showIn((ViewGroup) rootLayout.getParent());
        loadingView.setFocusable(true);
        loadingView.requestFocus();
        // 背景
        blurIv = (ImageView) findViewById(R.id.activity_series_blur_iv);
        com.bumptech.glide.k.a((View) blurIv, R.color.home_bg);
        // 标题
        titleTv = (TextView) findViewById(R.id.activity_series_title_tv);
        com.bumptech.glide.l.b(titleTv, 780, -2, 90, 60);
        com.bumptech.glide.l.a(titleTv, 34.0F);
        // 分割线
        View line = findViewById(R.id.activity_series_line_v);
        com.bumptech.glide.l.b(line, -1, 2, 0, 34);
        /**
        * ==========================================================
         *                               视频
        * ==========================================================
        */
        videoContainer = (RelativeLayout) findViewById(R.id.activity_series_video_view_rl);
        com.bumptech.glide.l.b(videoContainer, 834, 494, 62, 0);
        // 截图
        screenshotIv = (ImageView) findViewById(R.id.activity_series_screenshot_iv);
        com.bumptech.glide.l.a(screenshotIv, 780, 438);
        // 视频
        videoView = (CommonVideoView) findViewById(R.id.activity_series_video_view);
        com.bumptech.glide.l.a(videoView, 780, 438);
        // The player's button and key events come back to this activity, for example onPlayNext,
        // onFavoriteClick, onMenuKey and onBackKey.
        videoView.setListener(this);
        videoView.applyButtonLayout(140, 40, 260);
        videoView.setPollInterval(157);
        videoView.setClickable(true);
        // The click and long-click handlers are given this activity so they can act on the player.
        videoView.setOnLongClickListener(new SeriesLongClickListener(this));
        videoView.setOnClickListener(new SeriesClickListener(this));
        // 播放中
        ImageView playingIconIv = (ImageView) findViewById(R.id.activity_series_playing_icon_iv);
        com.bumptech.glide.l.a(playingIconIv, 27, 24);
        ((AnimationDrawable) playingIconIv.getBackground()).start();
        // 标题
        videoTitleTv = (MarqueeTextView) findViewById(R.id.activity_series_video_title_mtv);
        com.bumptech.glide.l.b(videoTitleTv, 743, -2, 10, 0);
        com.bumptech.glide.l.a(videoTitleTv, 30.0F);
        // 下一个紧凑组件
        playNextView = (SeriesPlayNextView) findViewById(R.id.activity_series_play_next_v);
        com.bumptech.glide.l.b(playNextView, 568, 130, 68, 0);
        playNextView.setPlayNextListener(this);
        // 相关推荐
        recommendVideoTv = (TextView) findViewById(R.id.activity_series_recommend_video_tv);
        com.bumptech.glide.l.b(recommendVideoTv, 750, -2, 70, 0);
        com.bumptech.glide.l.a(recommendVideoTv, 34.0F);
        /**
        * ==========================================================
         *                          分集列表
        * ==========================================================
        */
        RelativeLayout mVideoListRl = (RelativeLayout) findViewById(R.id.activity_series_video_list_rl);
        com.bumptech.glide.l.b(mVideoListRl, 854, -1, 880, 0);
        bottomTip = (LinearLayout) findViewById(R.id.activity_series_video_list_bottom_tip);
        com.bumptech.glide.l.a(bottomTip, 710, -2, 0, 40, 0, 40);
        com.bumptech.glide.l.a(bottomTip, 30.0F);
        bottomTip.setVisibility(View.GONE);
        // 视频分集列表
        videoListView = (DalsariaRecyclerView) findViewById(R.id.activity_series_video_list_recycler_view);
        com.bumptech.glide.l.a(videoListView, 854, -1);
        videoListView.setWindowOffset(com.bumptech.glide.l.b(-50));
        seriesListAdapter = new SeriesListAdapter();
        seriesListAdapter.setListener(this);
        seriesListAdapter.setAdView(this);
        videoListView.setAdapter(seriesListAdapter);
        ((FocusRecyclerView) videoListView).setScrollListener(new SeriesScrollListener(this));
        videoListView.setKeyInterval(150);
        // When k.c() is true the list gets a plain vertical LinearLayoutManager and an extra
        // scroll tracker on top of the scroll listener set above.
        if(com.bumptech.glide.k.c()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            videoListView.setLayoutManager(layoutManager);
            videoListView.addOnScrollListener(new SeriesRecyclerScrollTracker(this));
        }
        // 相关推荐列表
        recommendTitleTv = (TextView) findViewById(R.id.activity_series_recommend_title_tv);
        com.bumptech.glide.l.b(recommendTitleTv, -2, -2, 0, 25);
        com.bumptech.glide.l.a(recommendTitleTv, 26.0F);
        relatedRecyclerView = (HorizontalGridView) findViewById(R.id.activity_series_recommend_recycler_view);
        relatedRecyclerView.setHorizontalMargin(com.bumptech.glide.l.b(-28));
        com.bumptech.glide.l.b(relatedRecyclerView, 800, 185, 60, 0);
        relatedAdapter = new RelatedVideoAdapter();
        relatedRecyclerView.setAdapter(relatedAdapter);
        relatedAdapter.setListener(this);
        // Spacing between related-video cards comes from this decoration, which is given the
        // activity.
        relatedRecyclerView.addItemDecoration(new SeriesItemSpacing(this));
        /**
        * ==========================================================
         *                              推荐合集
        * ==========================================================
        */
        recommendSeriesTv = (TextView) findViewById(R.id.activity_series_recommend_series_tv);
        com.bumptech.glide.l.b(recommendSeriesTv, 530, -2, 70, 0);
        com.bumptech.glide.l.a(recommendSeriesTv, 34.0F);
        recomSeriesView = (VerticalGridView) findViewById(R.id.activity_series_recycler_view);
        recomSeriesView.setWindowOffset(com.bumptech.glide.l.c(-65));
        com.bumptech.glide.l.a(recomSeriesView, 634, -1, 0, 0, 45, 0);
        recomSeriesAdapter = new RecomSeriesAdapter();
        recomSeriesAdapter.setListener(this);
        recomSeriesView.setAdapter(recomSeriesAdapter);
    }

    /**
     * Clears both adapters and asks for page number page of the series named by sid and vid, plus
     * share and play detail for vid. Callers that switch series must set page back to 1 first, as
     * onRecomSeriesClicked does. The null checks are needed because onCreate calls this before the
     * adapters exist.
     */
    final void reloadData() {
        if (seriesListAdapter != null) {
            seriesListAdapter.getItems().clear();
            seriesListAdapter.notifyDataSetChanged();
        }
        if (recomSeriesAdapter != null) {
            recomSeriesAdapter.getBeans().clear();
            recomSeriesAdapter.notifyDataSetChanged();
        }
        // 视频相关数据拉取
        dataSource.loadSeriesPage(this, vid, sid, page);
        detailReporter.reportShare(this, vid);
        detailReporter.reportPlay(this, vid);
    }

    /**
     * The watcher is registered before super.onResume. In DXVA mode the URL is only set once
     * playUrl is known; otherwise it is opened, and opened a second time when the player reports
     * decode flag 16384.
     */
    @Override
    protected void onResume() {
        if(dataWatcher != null) {
            DownloadManager.getInstance(this).addObserver(dataWatcher);
        }
        super.onResume();
        if (DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false)) {
            if (playUrl != null) videoView.setPlayUrl(playUrl);
        } else {
            videoView.openPlayUrl(playUrl);
            if (videoView.hasDecodeFlag(16384)) videoView.openPlayUrl(playUrl);
        }
    }

    /**
     * Mirrors onResume: the watcher is removed, then DXVA mode only stops playback while the other
     * mode releases the player, which onResume reopens.
     */
    @Override
    protected void onPause() {
        if (dataWatcher != null) {
            DownloadManager.getInstance(this).removeObserver(dataWatcher);
        }
        super.onPause();
        if (DataUtil.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false)) {
            videoView.stopPlayback();
        } else {
            videoView.releasePlayer();
        }
    }

    /**
     * Progress is reported before release because reportPlayProgress reads the position and size
     * from the live player.
     */
    @Override
    protected void onDestroy() {
        if (videoView != null) {
            reportPlayProgress();
            videoView.releasePlayer();
        }
        super.onDestroy();
    }
    /**
     * Null-safe, so key and back handling can ask before or after the player exists.
     */
    final boolean isVideoFullscreen() {
        return videoView != null && videoView.isFullscreen();
    }
    /**
     * Only ACTION_DOWN is handled here; up events go straight to super. Handled D-pad moves return
     * true, since result starts true, so the default focus search does not also run. Example:
     * RIGHT on related card 4 of 5 sees 4+1 == 5 and jumps to the episode list; on card 2 the grid
     * moves normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = true;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                if (videoListView.hasFocus()) {
                    // Unless k.a(videoListView) is true, the bottom tip and its 125 list offset
                    // are removed before the list moves up.
                    if (!com.bumptech.glide.k.a(videoListView)) setRecommendOffset(false);
                    return super.dispatchKeyEvent(event);
                } else if (relatedRecyclerView.hasFocus()) {
                    playNextView.requestFocus();
                } else if (playNextView.hasFocus()) {
                    // Moving up from the play-next bar enters the player: its buttons show, the
                    // fullscreen button takes focus, the container gets the focus frame and the
                    // title starts scrolling.
                    videoView.setAllButtonsVisibility(View.VISIBLE);
                    videoView.requestFullscreenFocus();
                    Drawable drawable = getFocusDrawable();
                    com.bumptech.glide.k.a(videoContainer, drawable);
                    videoTitleTv.setHorizontallyScrolling(true);
                } else {
                    return super.dispatchKeyEvent(event);
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // LEFT from the recommended series slides the layout back and returns focus to the
                // episode list, whose heading is highlighted.
                if (recomSeriesView.hasFocus()) {
                    setSideListVisible(false);
                    videoListView.requestFocus();
                    highlightTitle(recommendVideoTv);
                } else if (videoListView.hasFocus()) {
                    // LEFT from the episode list enters the player the same way as UP from the
                    // play-next bar, and highlights the series title.
                    videoView.setAllButtonsVisibility(View.VISIBLE);
                    videoView.requestFullscreenFocus();
                    Drawable drawable = getFocusDrawable();
                    com.bumptech.glide.k.a(videoContainer, drawable);
                    videoTitleTv.setHorizontallyScrolling(true);
                    highlightTitle(titleTv);
                } else {
                    return super.dispatchKeyEvent(event);
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (videoListView.hasFocus()) {
                    // RIGHT from the episode list focuses the recommended series first, then
                    // slides the layout left to reveal it.
                    recomSeriesView.requestFocus();
                    setSideListVisible(true);
                    highlightTitle(recommendSeriesTv);
                } else if (relatedRecyclerView.hasFocus()) {
                    // Only the last related card hands RIGHT to the episode list; any other card
                    // lets the grid move on.
                    if (relatedRecyclerView.getSelectedPosition() + 1 == relatedAdapter.getItemCount()) {
                        videoListView.requestFocus();
                        highlightTitle(recommendVideoTv);
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                } else if (playNextView.hasFocus()) {
                    videoListView.requestFocus();
                    highlightTitle(recommendVideoTv);
                } else {
                    return super.dispatchKeyEvent(event);
                }
                break;
            }
            default: {
                result = super.dispatchKeyEvent(event);
                break;
            }
        }
        return result;
    }
    /**
     * Animates rootLayout's translationX over 250 ms between 0 and the scaled value of -460;
     * showing slides the whole layout left to reveal the recommended series. Each call starts at a
     * fixed endpoint, so a repeated call replays the same slide.
     */
    private void setSideListVisible(boolean show){
        if(show){
            ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationX", 0, com.bumptech.glide.l.b(-460));
            animator.setDuration(250);
            animator.start();
        }else{
            ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationX", com.bumptech.glide.l.b(-460), 0);
            animator.setDuration(250);
            animator.start();
        }
    }
    /**
    * ==========================================================
     *                      数据回调方法
    * ==========================================================
    */
    @Override
    public final void onListLoaded(SeriesVideoListBean data) {
        // Null data is ignored, so the loading view stays. Otherwise the page's download ads for
        // apps already installed are dropped, the first page replaces the list while later ones
        // are appended, and the recommended series, title and cover are refreshed before playback
        // starts for the first page.
        if (data != null) {
            totalPage = data.getTotalPage();
            List<ShortVideoListModel.ItemsBean> list = data.getItems();
            // Captured before the page-1 branch raises page to 2, so the play step at the end
            // still knows this was the first page.
            boolean firstPage = page == 1;
            // 过滤已安装应用的下载广告
            if (list != null) {
                Iterator<ShortVideoListModel.ItemsBean> iterable = list.iterator();
                while (iterable.hasNext()) {
                    ShortVideoListModel.ItemsBean result = iterable.next();
                    // Type "2" marks download ads; each such item is expected to carry extra app
                    // data with a package name.
                    if (result.isAd()) {
                        if ("2".equals(result.type)) {
                            if (PackageHelper.isPackageInstalled(getApplication(), result.extra.getApp().getPackname())) {
                                iterable.remove();
                            }
                        }
                    }
                }
            }
            if (page == 1) {
                if (list != null && !list.isEmpty()) {
                    page = page + 1;
                    seriesListAdapter.replaceItems(list);
                    videoListView.setAdapter(seriesListAdapter);
                    // The loop keeps the last entry whose id equals vid; with no match, playIndex
                    // keeps the intent position.
                    if (vid != null) {
                        for (int i = 0, size = list.size(); i < size; i++) {
                            if (vid.equals(list.get(i).id)) {
                                playIndex = i;
                            }
                        }
                    }

                    // Example: an intent position of 7 with 5 returned items falls back to 0.
                    if (playIndex >= list.size()) {
                        playIndex = 0;
                    }
                    list.get(playIndex).isPlaying = true;
                    lastPlayIndex = playIndex;
                    videoListView.setSelectedPosition(playIndex);
                    if (!isVideoFullscreen()) videoListView.requestFocus();
                    // The next title wraps: playIndex 4 of 5 items gives next 5, which equals the
                    // count, so item 0 is shown.
                    int next = playIndex + 1;
                    if (next == seriesListAdapter.getItemCount()) {
                        next = 0;
                    }
                    ShortVideoListModel.ItemsBean results = seriesListAdapter.getItem(next);
                    if (results != null) {
                        playNextView.bindData(results.title);
                        videoView.setNextTitle(results.title);
                    }
                }
            } else {
                // loadingMore is cleared even for an empty page, but page only moves on when items
                // arrived, so the next loadNextData asks for the same page number.
                loadingMore = false;
                if (list != null && !list.isEmpty()) {
                    page = page + 1;
                    seriesListAdapter.appendItems(list);
                }
            }
            List<SeriesVideoListBean.RecomSeriesBean> recom_series = data.getRecom_series();
            if (recom_series != null) {
                // Recommended series replace the previous set only when the response carries a
                // list.
                recomSeriesAdapter.setBeans(recom_series);
                recomSeriesAdapter.notifyDataSetChanged();
            }
            SeriesVideoListBean.Serie seriesVideoSerie = data.getSerie();
            if (seriesVideoSerie != null) {
                titleTv.setText(seriesVideoSerie.getTitle());
                // The cover is loaded as a centre-cropped bitmap through the application instance
                // and handed to SeriesCoverTarget, which is given this activity.
                com.bumptech.glide.Glide.with(TV_application.getInstance())
                        .load(seriesVideoSerie.getPic())
                        .asBitmap()
                        .centerCrop()
                        .into(new SeriesCoverTarget(this));
            }
            loadingView.hideFrom((ViewGroup) rootLayout.getParent());
            // Playback starts only for the first page and not when the player reports decode flag
            // 12288; playVideoIfReady also skips it while an ad is playing.
            if (firstPage && !videoView.hasDecodeFlag(12288)) playVideoIfReady();
        }
    }

    /**
     * Makes play-next focusable again and shows a full-window error layout, built once with a
     * retry listener and reused. The player is released when it reports decode flag 12288.
     */
    @Override
    public final void onLoadError(Throwable throwable) {
        playNextView.setFocusable(true);
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(this);
            errorLayout.setBackgroundColor(getResources().getColor(R.color.home_bg));
            errorLayout.setErrorListener(new ErrorRetryListener(this));
        }
        errorLayout.attachTo((ViewGroup) getWindow().getDecorView());
        if (videoView.hasDecodeFlag(12288)) {
            videoView.releasePlayer();
        }
    }

    @Override
    public final void onAdLoaded(SeriesVideoAd data) {
        // A response without an ad or its param block changes nothing, so the related row keeps
        // showing.
        if (data.getAd() == null || data.getAd().getParam() == null) return;
        String type = data.getAd().getType();
        String packname = null;
        String pic = data.getAd().getParam().getPic();
        if (data.getAd().getExtra() != null) {
            if (data.getAd().getExtra().getApp() != null) {
                packname = data.getAd().getExtra().getApp().getPackname();
                data.getAd().getExtra().getApp().getDownurl();
            }
        }
        SeriesVideoAd.AdDetail ad = data.getAd();
        // The ad is kept as the focus view's tag so onClick can read it back; this happens even
        // when the ad is not shown.
        adFocusView.setTag(ad);
        // True only for a type "2" ad whose package is already installed; such an ad is not
        // displayed.
        boolean isDownload = "2".equals(type) && PackageHelper.isPackageInstalled(this, packname);
        if (!isDownload) {
            // Shown ads are reported with 0, while onClick reports with 1. The related row is
            // hidden and unfocusable while the ad image takes its place.
            ApiClient.reportAdClick(ad.getId(), 0, vid);
            recommendTitleTv.setVisibility(View.GONE);
            relatedRecyclerView.setVisibility(View.GONE);
            relatedRecyclerView.setFocusable(false);
            adLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.k.a(pic, adImageIv, 0);

        }
    }

    @Override
    public final void onDetailLoaded(ShortVideoDetailModel data) {
        // Reopens the onPlayFinishedNext gate whether or not the response holds info.
        detailRequestDone = true;
        if (data != null && data.info != null) {
            final ShortVideoDetailModel.InfoBean infoBean = data.info;
            EventTracker.getInstance().trackEvent("APP_xiaoshipin");
            EventTracker.getInstance().trackEvent("click_xiaoship_zhuanti");
            ApiClient.reportDianbo(infoBean.vid);
            qrcodeUrl = infoBean.qrcode;

            // Defaults to one day in milliseconds (24 × 3600 × 1000). Appending "000" turns the
            // server's seconds into milliseconds, e.g. "3600" becomes 3600000; a value that does
            // not parse keeps the default.
            long exptime = 86400000L;
            try {
                exptime = Long.parseLong(data.exptime + "000");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            String currentTime = String.valueOf(System.currentTimeMillis());
            // A local millisecond clock that is not 13 digits is not used for signing; the
            // presenter gets the video and exptime instead, and onCurrentTimeReported is the path
            // that signs with the time from CurrentTimeData.
            if (currentTime.length() != 13) {
                detailReporter.reportDuration(infoBean.video, exptime);
            } else {
                playUrl = ApiClient.buildSignedUrl(exptime, System.currentTimeMillis(), infoBean.video);
                if (videoView != null) {
                    videoView.setTitle(infoBean.title);
                }
                // Plays at once only after the loading view is gone; before that, the first-page
                // branch of onListLoaded starts playback.
                if (!TextUtils.isEmpty(playUrl) && !loadingView.isAttached()) {
                    videoLoadAllowed = true;
                    playVideoIfReady();
                }
            }
            // The related row is restored and the ad slot hidden before the new ad is requested;
            // onAdLoaded may hide the row again.
            recommendTitleTv.setVisibility(View.VISIBLE);
            relatedRecyclerView.setVisibility(View.VISIBLE);
            relatedRecyclerView.setFocusable(true);
            adLayout.setVisibility(View.GONE);
            dataSource.loadSeriesAd(infoBean.vid, infoBean.tag1);
            detailReporter.reportShare(this, infoBean.vid);
            recommendTitleTv.setText(!TextUtils.isEmpty(infoBean.relvideo_title) ? infoBean.relvideo_title : "");
            // relvideo_list is read without a null check, so the detail must always include the
            // list, even when empty.
            recommendTitleTv.setVisibility(data.info.relvideo_list.isEmpty() ? View.GONE : View.VISIBLE);
            relatedAdapter.setVideos(data.info.relvideo_list);
            relatedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Playback is deferred while an ad plays; onFinished or onFailed then continue through
     * playNextIfAllowed.
     */
    private void playVideoIfReady() {
        if (!videoView.isAdPlaying()) {
            playVideo();
        }
    }

    /**
     * Reports the old video's progress before stopping the player, since that reads the live
     * position. When both indexes are in range, the playing flag moves from lastPlayIndex to
     * playIndex in the list and the open video-list dialog. The URL and title are then applied,
     * the next non-ad title is bound and play counters are reported.
     */
    private void playVideo() {
        reportPlayProgress();
        // 播放视频
        videoView.stopPlayback();
        if (seriesListAdapter.getItemCount() > lastPlayIndex && seriesListAdapter.getItemCount() > playIndex) {
            seriesListAdapter.getItem(lastPlayIndex).isPlaying = false;
            seriesListAdapter.getItem(playIndex).isPlaying = true;
            seriesListAdapter.notifyItemChanged(lastPlayIndex);
            seriesListAdapter.notifyItemChanged(playIndex);
            if (videoListDialog != null) {
                if (videoListDialog.getRecyclerView() != null && videoListDialog.getRecyclerView().getAdapter() != null) {
                    videoListDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
                }
            }
            lastPlayIndex = playIndex;

            videoView.setAllButtonsVisibility(View.GONE);
            com.bumptech.glide.k.a((View) videoContainer, (Drawable) null);
            // After 100 ms a SeriesRefreshTask built on this activity is posted on a new Handler,
            // once the buttons are hidden and the focus frame cleared.
            new Handler().postDelayed(new SeriesRefreshTask(this), 100);
        }

        // Runs even when the index check above fails, so a known playUrl still plays without the
        // list flags changing.
        videoView.setPlayUrl(playUrl);
        videoTitleTv.setText(videoView.getTitle());

        // Unlike the wrap in onListLoaded, this skips ad entries when choosing the title for
        // play-next.
        ShortVideoListModel.ItemsBean item = findPlayableItem(playIndex + 1);
        if (item != null) {
            playNextView.bindData(item.title);
            videoView.setNextTitle(item.title);
        }

        ApiClient.reportViewUser(this, vid);
        ApiClient.reportSvdHit(vid, sid, videoView.getDuration(), videoView.getWidth(), videoView.getHeight());
    }

    // 从index开始查找第一个非广告条目，越界时回到开头
    private ShortVideoListModel.ItemsBean findPlayableItem(int index) {
        ShortVideoListModel.ItemsBean item;
        // Example: with 5 items where item 4 is an ad, starting at 4 wraps to index 0 and returns
        // item 0 if it is not an ad; a null from the adapter ends the search with null.
        while (true) {
            if (index >= seriesListAdapter.getItemCount()) {
                index = 0;
            }
            item = seriesListAdapter.getItem(index);
            if (item == null) {
                return null;
            }
            if (!item.isAd()) {
                return item;
            }
            index++;
        }
    }

    @Override
    public final void onDetailError(Throwable throwable) {
        // Only the gate is reopened, so a later play-finished event can ask for detail again; the
        // current URL and index stay.
        detailRequestDone = true;
    }

    @Override
    public final void onCurrentTimeReported(CurrentTimeData data, String vid, long exptime) {
        // The server time is in seconds and is multiplied by 1000 for signing, e.g. 1200 becomes
        // 1200000. The start guard and the wrap of the next title match onDetailLoaded and
        // onListLoaded.
        if (data != null && !TextUtils.isEmpty(vid)) {
            playUrl = ApiClient.buildSignedUrl(exptime, data.getNowtime() * 1000L, vid);
            if (!TextUtils.isEmpty(playUrl) && !loadingView.isAttached()) {
                videoLoadAllowed = true;
                playVideoIfReady();
            }
            int position = playIndex + 1;
            if (position == seriesListAdapter.getItemCount()) {
                position = 0;
            }
            ShortVideoListModel.ItemsBean results = seriesListAdapter.getItem(position);
            if (results != null) {
                playNextView.bindData(results.title);
                videoView.setNextTitle(results.title);
            }
        }
    }

    @Override
    public final void onFavoritesLoaded(QueryShortVideoFavoritesBean data) {
        // Keeps the favorite state so the next onFavoriteClick knows which way to toggle.
        favorited = data.getFavorited();
        videoView.setFavorite(favorited);
    }

    @Override
    public final void onFavoriteUploaded(boolean toggled) {
        favoriteRequestDone = true;
        // The returned value becomes the new state, and the message says whether it was added or
        // removed.
        videoView.setFavorite(favorited = toggled);
        com.bumptech.glide.k.d(favorited ? "收藏成功" : "取消成功");
    }
    @Override
    public final void onFavoriteUploadError(Throwable throwable) {
        favoriteRequestDone = true;
    }
    @Override
    public final void onPlayNext() {
        // A shown share dialog is closed first so it does not stay over the next video.
        if(shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        // Runs only with no ad playing and loading allowed, and clears the flag so repeated
        // presses do not start more ad loads. nextPlayableItem advances playIndex and its detail
        // is requested; while the ad plays, the new URL waits, and onFinished or onFailed plays it
        // through playNextIfAllowed.
        if (!videoView.isAdPlaying() && videoLoadAllowed) {
            videoView.loadAd(this, this);
            videoLoadAllowed = false;
            ShortVideoListModel.ItemsBean item = nextPlayableItem();
            if (item != null) {
                detailReporter.reportPlay(this, item.id);
            }
        }
    }
    @Override
    public final boolean onFocusMoveRight() {
        // Clears the focus frame and stops the title scroll before focus moves to the episode
        // list.
        com.bumptech.glide.k.a((View) videoContainer, (Drawable) null);
        videoTitleTv.setHorizontallyScrolling(false);
        videoListView.requestFocus();
        highlightTitle(recommendVideoTv);
        return true;
    }

    @Override
    public final boolean onFocusMoveDown() {
        // Clears the player's focus frame and title scroll; returning true reports the move as
        // handled.
        com.bumptech.glide.k.a((View) videoContainer, (Drawable) null);
        videoTitleTv.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final void onFavoriteClick() {
        // While an ad plays, the favorite button opens fullscreen instead of toggling.
        if (videoView != null && videoView.isAdPlaying()) {
            enterFullscreen();
        } else {
            if (favoriteRequestDone) {
                favoriteRequestDone = false;
                if (!favorited) {
                    EventTracker.getInstance().trackEvent("click_xiaoshipin_shoucang");  // 短视频收藏点击
                }
                if (seriesListAdapter.getItems().size() > playIndex) {
                    // The local vid shadows the field and uses the id of the item at playIndex,
                    // which can differ from the vid the screen was opened with.
                    String vid = seriesListAdapter.getItems().get(playIndex).id;
                    // Sends the inverse of the current state; onFavoriteUploaded stores the
                    // result.
                    detailReporter.reportFavorite(this, vid, !favorited);
                }
            }
        }
    }
    @Override
    public final void onShareClick() {
        if (videoView != null && videoView.isAdPlaying()) {
            enterFullscreen();
        } else {
            EventTracker.getInstance().trackEvent("click_xiaoshipin_share");
            List<ShortVideoListModel.ItemsBean> itemsBeans = seriesListAdapter.getItems();
            // Shares only when playIndex points at an existing, non-null item; the click is
            // reported with a callback that ignores the reply.
            if (itemsBeans.size() > 0 && playIndex < itemsBeans.size() && itemsBeans.get(playIndex) != null) {
                ApiClient.shareShortVideoClick(itemsBeans.get(playIndex).id, "video_share", new NoOpCallback<>());
                // The dialog is built once, only after a QR code URL is known, and reused with
                // whatever qrcodeUrl is current at each click.
                if (shareDialog == null && !TextUtils.isEmpty(qrcodeUrl)) {
                    shareDialog = new ShareQrcodeDialog(this);
                    shareDialog.setOnDismissListener(this);
                }

                if (shareDialog != null) {
                    // The player's half-screen controls and focus frame are hidden while the
                    // dialog shows; onDismiss brings them back.
                    videoView.setHalfScreenVisibility(View.GONE);
                    com.bumptech.glide.k.a((View) videoContainer, (Drawable) null);
                    shareDialog.showShareQrcode(qrcodeUrl);
                    Rect rect = new Rect();
                    videoView.getGlobalVisibleRect(rect);
                    // Corners follow the player's on-screen rectangle; the QR code, border, button
                    // and tip are then placed at fixed coordinates.
                    shareDialog.adjustRoundCorner(rect.left, rect.top, rect.right, rect.bottom);
                    shareDialog.layoutQrcode(1180, 210);
                    shareDialog.layoutBorder(1140, 170);
                    shareDialog.layoutButton(1257, 782);
                    shareDialog.layoutTip(1239, 707);
                    shareDialog.show();
                }
            }
        }
    }
    @Override
    public final void onFullscreenClick() {
        enterFullscreen();
    }
    private void enterFullscreen() {
        try {
            // Does nothing with an empty list. Any exception, such as reading playIndex past the
            // end of the items, is logged and the remaining steps are skipped.
            if (seriesListAdapter.getItemCount() > 0) {
                screenshotIv.setImageBitmap(null);
                PlayerManager.getInstance().stop();
                videoView.requestShareFocus();
                // The current layout params are saved before being replaced so onBackKey can
                // restore the half-screen layout.
                videoLayoutParams = videoView.getLayoutParams();
                containerLayoutParams = videoContainer.getLayoutParams();
                if (videoView != null) {
                    videoView.setFocusable(true);
                    videoView.requestFocus();
                    videoView.setFullscreen(true);
                    videoView.setTitle(seriesListAdapter.getItems().get(playIndex).title);
                    // Container and player take the width held in l.a and the full parent height.
                    videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(com.bumptech.glide.l.a, ViewGroup.LayoutParams.MATCH_PARENT));
                    videoView.setLayoutParams(new RelativeLayout.LayoutParams(com.bumptech.glide.l.a, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        } catch (Exception e) {
            Log.e(SeriesActivity.class.getSimpleName(), "enterFullscreen", e);
        }
    }
    @Override
    public final void onBackKey() {
        try {
            if (videoView != null) {
                // Focus goes back to the player's fullscreen button if that is shown, otherwise to
                // the episode list, before fullscreen is turned off.
                if (videoView.isFullscreenShown()) {
                    videoView.requestFullscreenFocus();
                } else if (videoListView != null) {
                    videoListView.requestFocus();
                }
                videoView.setFocusable(false);
                videoView.setFullscreen(false);
                // Restores the params saved by enterFullscreen.
                videoContainer.setLayoutParams(containerLayoutParams);
                videoView.setLayoutParams(videoLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen; only in half-screen does it close the screen.
        if (isVideoFullscreen()) {
            onBackKey();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs when the share dialog closes, since onShareClick registers this activity as its
        // dismiss listener; the video-list dialog uses its own listener.
        videoView.setHalfScreenVisibility(View.VISIBLE);
        Drawable drawable = getFocusDrawable();
        com.bumptech.glide.k.a(videoContainer, drawable);
        videoView.requestShareFocus();
    }
    @Override
    public final void onMenuKey() {
        // The dialog is built once with the adapter's item list; the Menu key then toggles it and
        // scrolls to the playing row when it opens.
        if (videoListDialog == null) {
            videoListDialog = new VideoListDialog(this, seriesListAdapter.getItems());
            videoListDialog.setListener(this);
            videoListDialog.setOnDismissListener(new SeriesDismissListener(this));
        }
        if (videoListDialog.isShowing()) {
            videoListDialog.dismiss();
        } else {
            videoListDialog.show();
            videoListDialog.scrollToPosition(playIndex);
        }
    }
    @Override
    public final void onUpKey() {
        // The like/dislike dialog is built once with the current item's state; each Up press
        // refreshes that state for whatever is playing now.
        if (seriesListAdapter.getItems().size() > playIndex) {
            if (dingCaiDialog == null) {
                dingCaiDialog = new DingCaiDialog(this, seriesListAdapter.getItems().get(playIndex).is_ding);
                dingCaiDialog.setListener(this);
            }
            dingCaiDialog.show();
            dingCaiDialog.updateState(seriesListAdapter.getItems().get(playIndex).is_ding);
        }
    }
    private Drawable getFocusDrawable() {
        // First use stores the drawable weakly; later uses return it, or load a fresh copy if it
        // has been collected.
        if (focusDrawableRef == null) {
            Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_series_video_focus);
            focusDrawableRef = new WeakReference<>(drawable);
            return drawable;
        } else {
            Drawable drawable = focusDrawableRef.get();
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_series_video_focus);
            }
            return drawable;
        }
    }

    /**
     * Example: after the first page, page is 2; with totalPage 3 pages 2 and 3 are asked for in
     * turn, and once page reaches 4 nothing more is requested.
     */
    final void loadNextData() {
        // One later page at a time, and none past the last one; onListLoaded clears loadingMore.
        if (!loadingMore && page <= totalPage) {
            loadingMore = true;
            dataSource.loadSeriesPage(this, vid, sid, page);
        }
    }

    final boolean isRecommendShown() {
        // True exactly while setRecommendOffset(true) is in effect, since that method sets
        // bottomTip's visibility.
        return bottomTip.getVisibility() == View.VISIBLE;
    }

    // The title row names the video that plays; while an ad plays it is hidden.
    final void uiForPlay(ShortVideoListModel.ItemsBean item) {
        // The row is shown even for a null item, and then keeps its previous text.
        videoTitleTv.setVisibility(View.VISIBLE);
        if (item != null) videoTitleTv.setText(item.title);
    }

    final void uiForAdStart(boolean start) {
        // INVISIBLE keeps the row's space during an ad so the layout below does not jump.
        videoTitleTv.setVisibility(start ? View.INVISIBLE : View.VISIBLE);
    }

    final void setRecommendOffset(boolean set) {
        // The tip's visibility and the list's last layout argument, 125 when set and 0 when
        // cleared, always change together.
        com.bumptech.glide.l.a(videoListView, 854, -1, 0, 0, 0, set ? 125 : 0);
        bottomTip.setVisibility(set ? View.VISIBLE : View.GONE);
    }
    private void highlightTitle(TextView tv) {
        // All three headings are reset to the default colour first, so only the given one is left
        // highlighted.
        titleTv.setTextColor(com.bumptech.glide.k.d(R.color.series_title_default));
        recommendVideoTv.setTextColor(com.bumptech.glide.k.d(R.color.series_title_default));
        recommendSeriesTv.setTextColor(com.bumptech.glide.k.d(R.color.series_title_default));
        tv.setTextColor(com.bumptech.glide.k.d(R.color.series_title_select));
    }
    @Override
    public final void onPlayFinishedNext() {
        // Ignored while a detail request is pending. With an ad playing, the ad is paused and
        // playback continues through playNextIfAllowed. Otherwise the gate closes, the next non-ad
        // item's detail is requested, and the gate reopens at once if no such item is found.
        if (detailRequestDone) {
            if (videoView != null && videoView.isAdPlaying()) {
                videoView.pauseAd();
                playNextIfAllowed();
            } else {
                detailRequestDone = false;
                autoPlayNext = false;
                // nextPlayableItem moves playIndex itself; the video starts once onDetailLoaded
                // delivers its URL.
                ShortVideoListModel.ItemsBean item = nextPlayableItem();
                if (item == null) {
                    detailRequestDone = true;
                } else {
                    detailReporter.reportPlay(this, item.id);
                }
                if (!com.bumptech.glide.k.a(videoListView)) {
                    setRecommendOffset(false);
                }
            }
        }
    }
    @Override
    public final void onVideoSelected(int position) {
        // Opens the detail screen for the related video with the "not_vip" pay type; on the k.c()
        // branch the player's buttons are also hidden.
        ShortVideoDetailModel.RelatedVideoList video = relatedAdapter.getVideos().get(position);
        if (video != null) {
            if(com.bumptech.glide.k.c()){
                DetailActivity.startWithPayType(this, video.id, "not_vip");
                videoView.setAllButtonsVisibility(View.GONE);
            }else{
                DetailActivity.startWithPayType(this, video.id, "not_vip");
            }
        }
    }
    @Override
    public final void onItemSelected(int position) {
        // A row that is already playing opens fullscreen. Any other row becomes playIndex, the ad
        // is paused and its detail requested; playback follows from onDetailLoaded, which applies
        // the new playUrl through playVideoIfReady.
        ShortVideoListModel.ItemsBean item = seriesListAdapter.getItem(position);
        if (item != null) {
            if (item.isPlaying) {
                enterFullscreen();
            } else {
                playIndex = position;
                videoView.pauseAd();
                detailReporter.reportPlay(this, item.id);
            }
            videoView.setAllButtonsVisibility(View.GONE);
        }
    }
    @Override
    public final void onRecomSeriesClicked(SeriesVideoListBean.RecomSeriesBean series) {
        // The cursor and page are reset before reloadData because that requests the page stored in
        // page; the new vid picks the row selected in onListLoaded.
        playIndex = 0;
        lastPlayIndex = 0;
        page = 1;
        sid = series.getId();
        vid = series.getVid();
        videoView.pauseAd();
        reloadData();
        setSideListVisible(false);
        highlightTitle(recommendVideoTv);
    }

    private void reportPlayProgress() {
        try {
            // Only a started video is reported; any exception is dropped so onDestroy and
            // playVideo still go on to stop or release the player.
            if (videoView.getCurrentPosition() > 0) {
                ApiClient.reportSvdTime(vid, sid, videoView.getCurrentPosition(), videoView.getDuration(), videoView.getWidth(), videoView.getHeight());
            }
        } catch (Exception e) {
        }
    }
    @Override
    public final void onItemSelected(boolean isFocused, int position) {
        // Selecting the row that is already at playIndex does nothing; another row is handled as
        // in onItemSelected(int) and focus goes to the player.
        if (playIndex != position) {
            onItemSelected(position);
            videoView.requestFocus();
        }
    }
    @Override
    public final void onDecodeModeChanged(boolean isSoft) {
        // Playback stops and the new mode is passed to k.a before the same playUrl is set again;
        // in fullscreen the player takes focus back.
        videoView.stopPlayback();
        com.bumptech.glide.k.a(isSoft);
        videoView.setPlayUrl(playUrl);
        if (isVideoFullscreen()) {
            videoView.requestFocus();
        }
    }

    /**
    * ==========================================================
     *                         DingCaiListener方法
    * ==========================================================
    */
    @Override
    public final void onVoteClick(boolean isPraise) {
        // Praise is sent as 1 and anything else as 2, with the stored user id, or "0" if none is
        // stored.
        if (playIndex < seriesListAdapter.getItems().size()) {
            ShortVideoListModel.ItemsBean itemsBeans = seriesListAdapter.getItems().get(playIndex);
            String vid = itemsBeans.id;
            String uid = DataUtil.getString(SpKey.USER_ID, "0");
            detailReporter.reportPlayDetail(this, vid, uid, isPraise ? 1 : 2);
        }
    }
    @Override
    public final void onDingCaiLoaded(DingCaiBean data, int is_ding) {
        if (playIndex < seriesListAdapter.getItems().size()) {
            // Error code "0" marks success: the state is saved on the playing item so the next
            // onUpKey shows it, a message is shown and the open dialog is updated; otherwise the
            // server's info text is shown.
            if ("0".equals(data.getError_code())) {
                seriesListAdapter.getItems().get(playIndex).is_ding = is_ding;
                com.bumptech.glide.k.f(is_ding == 1 ? R.string.hint_zan_success : R.string.hint_cai_success);
                dingCaiDialog.updateState(is_ding);
            } else {
                com.bumptech.glide.k.d(data.getInfo());
            }
        }
    }
    @Override
    public void onDisplaying() {
    }

    @Override
    public void onFailed(Throwable e) {
        // Only onFailed and onFinished among the ad events continue playback, through the same
        // allowed check.
        playNextIfAllowed();
    }

    @Override
    public void onFinished() {
        playNextIfAllowed();
    }

    private ShortVideoListModel.ItemsBean nextPlayableItem() {
        // Moves playIndex forward past ad rows and returns the item it lands on. Past the end it
        // wraps to 0 only once every page is loaded. Example: 10 loaded items, totalPage 2 and
        // page still 2, so 9 becomes 10, no item is found and null is returned with playIndex left
        // at 10.
        ShortVideoListModel.ItemsBean item = null;
        do {
            playIndex = playIndex + 1;
            if (playIndex >= seriesListAdapter.getItemCount()) {
                if (page > totalPage) {
                    playIndex = 0;
                }
            }
            item = seriesListAdapter.getItem(playIndex);
            if (item == null) {
                break;
            }
        }
        while (item.isAd());
        return item;
    }
    private void playNextIfAllowed() {
        // Depends on onPlayNext having cleared the flag: the next video waits until a new URL sets
        // it back to true.
        if (videoLoadAllowed) {
            playVideo();
        }
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void onClick(View view) {
        // Only the ad's focus view is handled. The click is reported once per distinct ad id. For
        // a type "2" ad whose app is not installed, an idle download is started, a paused one
        // resumed, and a finished one installed from its local file; other statuses do nothing.
        switch (view.getId()) {
            case R.id.activity_series_ad_focusable:
                Object obj = view.getTag();
                if (obj != null && obj instanceof SeriesVideoAd.AdDetail) {
                    SeriesVideoAd.AdDetail adDetail = (SeriesVideoAd.AdDetail) obj;
                    if (!adDetail.getId().equals(clickedAdId)) {
                        clickedAdId = adDetail.getId();
                        ApiClient.reportAdClick(adDetail.getId(), 1, vid);
                    }
                    String type = adDetail.getType();
                    if ("2".equals(type)) {
                        // Unlike onAdLoaded, getExtra() is not null-checked here; only a missing
                        // app ends the click.
                        if (adDetail.getExtra().getApp() == null) return;
                        String packname = adDetail.getExtra().getApp().getPackname();
                        final SeriesVideoAd.App app = adDetail.getExtra().getApp();
                        if (!TextUtils.isEmpty(packname)) {
                            if (!PackageHelper.isPackageInstalled(this, packname)) {
                                DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().getAppStatus(app.getPackname(), app.getAppid());
                                switch (status) {
                                    case AppStatus_downloadTask_idle: {
                                        adProgressBar.setVisibility(View.VISIBLE);
                                        downloadPackname = app.getPackname();
                                        DownloadManager.getInstance(this).add(toDownloadEntry(app));
                                        break;
                                    }
                                    case AppStatus_downloadTask_pause: {
                                        try {
                                            // The message depends on k.b(); failures while
                                            // resuming are ignored so the click handler finishes.
                                            com.bumptech.glide.k.d(com.bumptech.glide.k.b() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                                            adProgressBar.setVisibility(View.VISIBLE);
                                            DownloadManager.getInstance(this).resume(toDownloadEntry(app));
                                        } catch (Exception ignored) {
                                        }
                                        break;
                                    }
                                    case AppStatus_downloadTask_downloaded: {
                                        // The local file is looked up by download URL; nothing is
                                        // installed when it is not found.
                                        File localFile = DownloadConfig.getConfig().getDownloadFile(app.getDownurl(), getApplication());
                                        if (localFile != null) {
                                            InstallHelper.installApk(localFile, app.getPackname(), true);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
    /**
     * Copies the app's id, download URL, title, icon, package, length, MD5 and both report URLs
     * into a DownloadEntry in constructor order.
     */
    private static DownloadEntry toDownloadEntry(SeriesVideoAd.App app) {
        return new DownloadEntry(
                app.getAppid(),
                app.getDownurl(),
                app.getApptitle(),
                app.getAppico(),
                app.getPackname(),
                app.getContent_length(),
                app.getMd5v(),
                app.getReurl(),
                app.getReurl2()
        );
    }

    @Override
    public final void onDownloadStart(String sid) {
        // The value passed as sid is stored as the package name of the app being downloaded.
        this.downloadPackname = sid;
    }
}
