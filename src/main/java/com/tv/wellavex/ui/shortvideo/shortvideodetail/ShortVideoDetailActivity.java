/*
 * Drives a TV short-video detail screen with a half-screen player, a vertical playlist beside it
 * and a row of related videos below. Data comes back from the presenter. Each loaded detail signs
 * a play URL and starts an ad through AdController, and the ad finishing, being skipped or failing
 * starts the real video via resumePlayback. currentPosition is the shared index into the playlist
 * adapter, used by completion, favorites, sharing and fullscreen, while lastPosition tracks which
 * row carries the isPlaying marker. Remote-control keys move focus between the list, the player
 * controls and the related row, and savedFocusPos remembers which list row to return to.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.adsdklibrary.AdEventListener;
import com.dalsaria.adsdklibrary.AdManager;
import com.dalsaria.hqplayer.PlayerManager;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.NoOpCallback;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.FocusRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.series.dialog.ShareQrcodeDialog;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter.ShortVideoAdapter;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter.ShortVideoItemListener;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.ShortFullscreenActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.view.ShortHalfScreenVideoCallback;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.view.ShortHalfScreenVideoView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.adapter.OnSelectListener;
import com.tv.wellavex.ui.video.detail.adapter.VideoDetailAdapter;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter view callbacks, the player and list callbacks, the ad listener and the
 * dialog dismiss hook, so all UI state for this screen lives in these fields.
 */
public class ShortVideoDetailActivity extends BaseActivity implements ShortVideoItemListener, ShortVideoDetailView2, ShortVideoListView, ShortHalfScreenVideoCallback, OnSelectListener, DialogInterface.OnDismissListener, View.OnFocusChangeListener, AdEventListener, View.OnKeyListener {
    // Constants
    private static final int BACKGROUND_RES = R.drawable.focus_short_video;

    /*******************************************private fields***************************************/
    // views
    private MarqueeTextView titleView;
    /**
     * Frame around the player that gets the focus drawable while the player controls hold focus,
     * and is cleared to null when focus goes back to the list.
     */
    private RelativeLayout controllerLayout;
    private TextView playCountView;
    private TextView nicknameView;
    private ImageView avatarView;
    private Button shareButton;
    private DalsariaHorizontalRecyclerView relatedRecyclerView;
    private DalsariaRecyclerView videoListView;
    ShortVideoAdapter videoAdapter;
    private ImageView screenshotView;
    ShortHalfScreenVideoView playerView;
    private ImageView emptyTipView;
    TextView noMoreDataView;
    private VideoDetailAdapter relatedAdapter;
    private ShareQrcodeDialog shareDialog;
    private AdController adController;

    // data
    private boolean skipPause;
    boolean pendingFlag;
    /**
     * Set when onActivityResult replays a detail returned from fullscreen; onDetailLoaded consumes
     * it once, on its no-ad path, instead of restarting playback.
     */
    private boolean pendingFromIntent;
    /**
     * Set by onSelect when an ad was loading or showing as another screen opened; onResume then
     * restarts playback from playUrl rather than resuming the player.
     */
    private boolean needRefreshPlayUrl;

    // business
    String vid;
    private String sid;
    /**
     * Null until the favorite status arrives; onFavoriteClick ignores clicks while it is null.
     */
    private Boolean favorited;
    /**
     * Prevents overlapping page requests; loadMoreVideos sets it and every load-more response
     * clears it, whether or not the page is empty.
     */
    boolean loadingMore;
    private String qrCodeUrl;
    private String playUrl;
    private String infoVid;
    /**
     * False while a favorite upload is in flight; the upload result or error sets it back to true.
     */
    private boolean favoriteClickable = true;
    /**
     * When true, a loaded detail plays an ad before the video. A result from fullscreen can turn
     * it off for one detail, after which onDetailLoaded resets it to true.
     */
    private boolean autoPlayAd = true;

    // handler
    private Handler handler;

    // states and settings
    private WeakReference<Drawable> focusDrawableRef;
    private List<ShortVideoDetailModel.RelatedVideoList> relatedVideoList;
    /**
     * Next page to request; starts at 1 and advances only when a page comes back non-empty.
     */
    int pageNumber = 1;
    private int savedFocusPos = 0;   // 列表焦点位置记忆
    /**
     * Index of the row being played in videoAdapter; wraps to 0 after the last row in
     * onPlaybackCompleted.
     */
    private int currentPosition;
    /**
     * Row that last carried isPlaying, so onDetailLoaded can clear it before marking
     * currentPosition.
     */
    private int lastPosition;
    ShortVideoDetailDispatcher presenter;

    /**
     * Puts the list back to its layout with the bottom no-more text hidden.
     */
    static void resetListLayout(ShortVideoDetailActivity activity, boolean noMoreVisible) {
        activity.updateListLayout(false);
    }

    // 列表最多加载100条
    static void loadMoreVideos(ShortVideoDetailActivity activity) {
        // Requests the next page only while there are fewer than 100 rows and no request is
        // outstanding, and blocks related-row focus meanwhile. With 100 or more rows it shows the
        // no-more text instead and never requests again.
        if (activity.videoAdapter.getItemCount() < 100 && !activity.loadingMore) {
            activity.loadingMore = true;
            activity.disableRelatedFocus();
            activity.presenter.loadVideoList(activity, activity.vid, activity.pageNumber, true);
        } else if (activity.videoAdapter.getItemCount() >= 100) {
            activity.updateListLayout(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_detail);
        // Created before anything else because the three loads at the end of onCreate go through
        // it.
        presenter = new ShortVideoDetailDispatcher(this);

        handler = new Handler();
        nicknameView = (TextView) findViewById(R.id.activity_short_video_detail_nickname_tv);
        avatarView = (ImageView) findViewById(R.id.activity_short_video_detail_avatar_iv);
        l.a(nicknameView, 26f);
        l.b(nicknameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 150, 703);
        l.b(avatarView, 50, 50, 87, 698);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.activity_short_video_detail_root_rl);
        l.a(root, 1920, 1080);
        k.a(root, R.color.home_bg);

        //设置标题
        titleView = (MarqueeTextView) findViewById(R.id.activity_short_video_detail_title_mtv);
        l.b(titleView, 950, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 80);
        l.a(titleView, 44f);
        //设置焦点替换区域
        controllerLayout = (RelativeLayout) findViewById(R.id.activity_short_video_detail_video_controller_rl);
        l.b(controllerLayout, 1000, 592, 58, 125);
        //设置截屏
        screenshotView = (ImageView) findViewById(R.id.activity_short_video_screenshot_iv);
        l.a(screenshotView, 936, 528);
        //设置TV播放区域
        playerView = (ShortHalfScreenVideoView) findViewById(R.id.activity_short_video_view);
        l.a(playerView, 936, 528);
        // Player actions such as favorite, share, fullscreen, completion and edge keys come back
        // through the ShortHalfScreenVideoCallback methods below.
        playerView.setActionListener(this);
        playerView.setOnClickListener(new ShortVideoDetailClickListener(this));
        playerView.setOnTouchListener(new ShortVideoDetailTouchListener(this));

        //播放次数
        playCountView = (TextView) findViewById(R.id.activity_short_video_detail_views_tv);
        l.a(playCountView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 702, 895, 0);
        l.a(playCountView, 26f);
        playCountView.setCompoundDrawablePadding(l.b(14));
        View dottedLine = findViewById(R.id.activity_short_video_detail_dotted_line_v);
        l.b(dottedLine, 936, 4, 0, 18);
        shareButton = (Button) findViewById(R.id.activity_short_video_detail_recommend_icon_v);
        l.b(shareButton, 138, 40, 0, 30);
        shareButton.setFocusable(false);
        relatedRecyclerView = (DalsariaHorizontalRecyclerView) findViewById(R.id.activity_short_video_detail_recommend_dhrv);
        relatedRecyclerView.setHorizontalMargin(l.b(-28));
        l.a(relatedRecyclerView, 966, 185, 60, 25, 0, 0);
        relatedRecyclerView.setPadding(l.b(15), 0, l.b(15), 0);
        relatedRecyclerView.setClipChildren(false);
        relatedRecyclerView.setClipToPadding(false);
        // The related row starts unfocusable, so initial focus lands on the playlist.
        disableRelatedFocus();
        relatedAdapter = new VideoDetailAdapter();
        relatedAdapter.setListener(this);
        relatedRecyclerView.setAdapter(relatedAdapter);
        //提示
        emptyTipView = (ImageView) findViewById(R.id.activity_short_video_detail_empty_tip_iv);
        l.a(emptyTipView, 936, 185, 0, 0, 0, 64);

        View listWrapper = findViewById(R.id.activity_short_video_detail_list_rl);
        l.b(listWrapper, 900, ViewGroup.LayoutParams.MATCH_PARENT, 0, 119);
        videoListView = (DalsariaRecyclerView) findViewById(R.id.activity_short_video_detail_drv_view);
        l.a(videoListView, 776, ViewGroup.LayoutParams.MATCH_PARENT, 0, 18, 59, 0);
        videoListView.setVerticalMargin(l.b(-28));
        videoListView.setClipChildren(false);
        videoListView.setClipToPadding(false);
        videoAdapter = new ShortVideoAdapter();
        videoListView.setAdapter(videoAdapter);
        videoListView.setOnFocusChangeListener(this);
        ((FocusRecyclerView) videoListView).setScrollListener(new ShortVideoDetailPageListener(this));
        videoListView.setKeyInterval(150);
        // D-pad presses on the list reach onKey, where left jumps to the player controls.
        videoListView.setOnKeyListener(this);
        if (k.c()) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            videoListView.setLayoutManager(manager);
            videoListView.addOnScrollListener(new ShortVideoDetailScrollListener(this));
        }
        videoAdapter.setListener(this);

        noMoreDataView = (TextView) findViewById(R.id.activity_short_video_detail_no_more_data_tv);
        l.a(noMoreDataView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40, 0, 40);
        l.a(noMoreDataView, 30f);
        noMoreDataView.setVisibility(View.GONE);
        //获取vid 和sid
        if (getIntent() != null) {
            vid = getIntent().getStringExtra("extra_vid");
            sid = getIntent().getStringExtra("extra_sid");
        }
        //  保存的状态在哪里取
        if (savedInstanceState != null) {
            vid = savedInstanceState.getString("extra_vid");
        }
        String row = getIntent().getStringExtra("extra_row");
        int pos = getIntent().getIntExtra("extra_pos", -1);
        // The row and position are forwarded only when both are present; -1 marks a missing
        // position.
        if (pos >= 0 && !TextUtils.isEmpty(row)) {
            k.a(row, pos);
        }

        // Detail, first list page and favorite state are requested separately; their results come
        // back through onDetailLoaded, onVideoListLoaded and onFavoritesLoaded.
        presenter.loadDetail(this, vid);
        presenter.loadVideoList(this, vid, pageNumber, false);
        presenter.loadFavoriteStatus(this, vid);
    }

    /**
     * 设置底部无更多
     *
     * @param noMoreVisible
     */
    void updateListLayout(boolean noMoreVisible) {
        l.a(videoListView, 776, ViewGroup.LayoutParams.MATCH_PARENT, 0, 18, 59, noMoreVisible ? 90 : 0);
        noMoreDataView.setVisibility(noMoreVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events on the playlist are handled here; other views and key-up return
        // false and keep default handling.
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.activity_short_video_detail_drv_view:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Pressing up three rows from the end hides the no-more text; for
                            // example, 12 rows with row 9 selected.
                            if (videoAdapter.getItemCount() - videoListView.getSelectedPosition() == 3) {
                                noMoreDataView.setVisibility(View.GONE);
                            }
                            break;
                        // Left from the list shows the player controls, focuses the fullscreen
                        // button and frames the player; returning true stops the list moving focus
                        // itself.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            playerView.setControlsVisibility(View.VISIBLE);
                            playerView.focusFullscreen();
                            Drawable drawable = getFocusDrawable();
                            k.a(controllerLayout, drawable);
                            titleView.setHorizontallyScrolling(true);
                            handled = true;
                            break;
                    }
                    break;
            }
        }
        return handled;
    }

    /**
     * Holds the focus drawable through a weak reference so it can be reused without keeping it
     * alive; when it has been collected, a fresh copy is loaded from resources.
     */
    private Drawable getFocusDrawable() {
        Drawable copy;
        if (focusDrawableRef == null) {
            copy = ContextCompat.getDrawable(getApplicationContext(), BACKGROUND_RES);
            focusDrawableRef = new WeakReference<>(copy);
        } else {
            copy = focusDrawableRef.get();
            if (copy == null) {
                copy = ContextCompat.getDrawable(getApplicationContext(), BACKGROUND_RES);
            }
        }
        return copy;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.activity_short_video_detail_drv_view:
                break;
            default:
        }
    }


    /**
     * 显示全屏播放器
     */
    private void startFullscreen() {
        // Clears any returned-from-fullscreen still, keeps the player running and sets skipPause
        // so that the onPause caused by the new activity does not pause it. Request code 71 is
        // matched again in onActivityResult.
        clearScreenshot();
        playerView.play();
        skipPause = true;
        ShortFullscreenActivity.start(this, 71, videoAdapter.getItems(), currentPosition, playUrl, sid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is consumed here, so a restart happens only on the first resume after onSelect.
        if (needRefreshPlayUrl) {
            needRefreshPlayUrl = false;
            resumePlayback();
        } else {
            playerView.resumePlay(playUrl);
            if (playerView.hasState(16384)) {
                playerView.resumePlay(playUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // skipPause lets exactly one pause pass without pausing the player, the one caused by
        // opening fullscreen.
        if (skipPause) {
            skipPause = false;
        } else {
            playerView.pause();
        }
        // A showing ad is closed on pause rather than left running behind another screen.
        if (adController != null && adController.isShowing()) {
            adController.close();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy while the view still exists.
        if (playerView != null) {
            playerView.releasePlayer();
        }
        super.onDestroy();
    }

    /**
     * 加载返回
     *
     * @param model
     */
    @Override
    public final void onDetailLoaded(ShortVideoDetailModel model) {
        // A null model, or one without info, leaves the screen unchanged, including the player and
        // the selection.
        if (model == null) {
            return;
        }

        ShortVideoDetailModel.InfoBean info = model.info;
        if (info == null) {
            return;
        }
        infoVid = info.vid;
        // Each loaded detail posts a play-count stat with type 100, the vid, the stored user id
        // (default "0") and the device id.
        EventTracker.getInstance();
        EventTracker.trackEvent("APP_xiaoshipin");
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "100");
        properties.put("aid", info.vid);
        new DeviceIdUtil();
        String deviceId = DeviceIdUtil.getDeviceId(TV_application.getInstance());
        properties.put("userid", DataUtil.getString(SpKey.USER_ID, "0"));
        properties.put("deviceid", deviceId);
        ApiClient.request("http://api.example/v2/stats/dianbocount/", RequestMethod.POST, properties);
        qrCodeUrl = info.qrcode;
        if (info.publisher != null) {
            nicknameView.setText(info.publisher.nickName);
            ImageLoader.getInstance();
            k.a(info.publisher.avatarUrl, avatarView, 0);
        }
        // Expiry defaults to one day in milliseconds. model.exptime is read as seconds, and
        // appending "000" turns 1234 into 1234000 ms, while a non-numeric value keeps the default.
        long expiryTime = DateUtils.DAY_IN_MILLIS;
        try {
            expiryTime = Long.parseLong(model.exptime + "000");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The local clock is used only if its millisecond string has 13 digits. Otherwise server
        // time is requested, and onCurrentTimeReported finishes signing the URL and starts the ad.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            presenter.reportCurrentTime(info.video, expiryTime);
        } else {
            playUrl = ApiClient.buildSignedUrl(expiryTime, System.currentTimeMillis(), info.video);
            // The player shows the title of the next row, or none when the current row is the
            // last.
            if (videoAdapter.getItems() != null && currentPosition + 1 < videoAdapter.getItems().size()) {
                String videoTitle = videoAdapter.getItems().get(currentPosition + 1).title;
                playerView.setNextTitle(videoTitle);
            } else {
                playerView.setNextTitle(null);
            }
            if (autoPlayAd) {
                playAdVideo();
            } else {
                // A detail replayed from fullscreen with the ad turned off does not restart the
                // stream already set; the one-shot flag is cleared here.
                if (pendingFromIntent) {
                    pendingFromIntent = false;
                } else {
                    resumePlayback();
                }
                autoPlayAd = true;
            }
        }
        titleView.setText(info.title);
        // A non-empty related list replaces the row's items and hides the empty tip; otherwise the
        // adapter is cleared and the tip is shown.
        if (model != null && model.info != null && model.info.relvideo_list != null && !model.info.relvideo_list.isEmpty()) {
                /*
                 *设置底部推荐视频列表
                 */
            emptyTipView.setVisibility(View.INVISIBLE);
            relatedVideoList = model.info.relvideo_list;
            relatedRecyclerView.removeAllViews();
            relatedAdapter.setVideoList(relatedVideoList);
            relatedAdapter.notifyDataSetChanged();
            handler.postDelayed(new ControlHideRunnable(this), 1500L);
        } else {
            relatedAdapter.clear();
            emptyTipView.setVisibility(View.VISIBLE);
        }
        // Moves the isPlaying marker from lastPosition to currentPosition, hides the player
        // controls and puts focus on the new list row; both indexes must be below the item count.
        if (videoAdapter.getItemCount() > lastPosition && videoAdapter.getItemCount() > currentPosition) {
            videoAdapter.getItem(lastPosition).isPlaying = false;
            videoAdapter.getItem(currentPosition).isPlaying = true;
            videoAdapter.notifyDataSetChanged();
            lastPosition = currentPosition;
            this.playerView.setControlsVisibility(View.GONE);
            k.a(controllerLayout, (Drawable) null);
            videoListView.requestFocus();
            videoListView.setSelectedPosition(currentPosition);
        }
        // The play count comes from the list row at currentPosition, not from the detail, so it
        // needs the list to be loaded.
        if (videoAdapter.getItems() != null && videoAdapter.getItems().size() > 0) {
            ShortVideoListModel.ItemsBean data = videoAdapter.getItems().get(currentPosition);
            playCountView.setText(getString(R.string.play_count, data.allnum));
        }
        // Favorite state is requested again for the newly loaded vid, so the player icon matches
        // the video now shown.
        presenter.loadFavoriteStatus(this, info.vid);
    }


    @Override
    public final void onVideoListLoaded(ShortVideoListModel model, boolean isMore) {
        // A first page (isMore false) replaces the list, marks row 0 as playing and selects it;
        // later pages append.
        if (model != null) {
            List<ShortVideoListModel.ItemsBean> videoList = model.items;
            if (!isMore) {
                if (videoList != null && !videoList.isEmpty()) {
                    ShortVideoListModel.ItemsBean current = videoList.get(currentPosition);
                    playCountView.setText(getString(R.string.play_count, current.allnum));
                    // pageNumber advances only for a non-empty page, so an empty result is
                    // requested again with the same number.
                    pageNumber++;
                    videoList.get(0).isPlaying = true;
                    videoAdapter.setItems(videoList);
                    videoAdapter.notifyDataSetChanged();
                    videoListView.setSelectedPosition(0);
                    videoListView.requestFocus();
                }
            } else {
                // Cleared on every load-more response so paging can continue even after an empty
                // page.
                loadingMore = false;
                if (videoList != null && !videoList.isEmpty()) {
                    pageNumber++;
                    handler.postDelayed(new ControlRecheckRunnable(this), 1500L);
                    videoAdapter.appendItems(videoList);
                    // Selects the first appended row; for example, 20 rows plus 10 new gives 30
                    // rows and selects row 20.
                    videoListView.setSelectedPosition(videoAdapter.getItemCount() - videoList.size());

                }
            }
            // The next title is refreshed because appending can give the current last row a
            // successor.
            if (currentPosition + 1 < videoAdapter.getItems().size()) {
                String videoTitle = videoAdapter.getItems().get(currentPosition + 1).title;
                playerView.setNextTitle(videoTitle);
            } else {
                playerView.setNextTitle(null);
            }
        }
    }

    @Override
    public final void onCurrentTimeReported(CurrentTimeData current, String video, long expiryTime) {
        if (current != null && !TextUtils.isEmpty(video)) {
            // Server time arrives in seconds; multiplying by 1000 gives the same millisecond unit
            // that the local-clock path passes to buildSignedUrl.
            long nowTime = current.getNowtime() * 1000L;
            playUrl = ApiClient.buildSignedUrl(expiryTime, nowTime, video);
            if (currentPosition + 1 < videoAdapter.getItems().size()) {
                String videoTitle = videoAdapter.getItems().get(currentPosition + 1).title;
                playerView.setNextTitle(videoTitle);
            } else {
                playerView.setNextTitle(null);
            }
            // On this path the ad always runs before the video, whatever autoPlayAd holds.
            playAdVideo();
        }
    }


    @Override
    public final void onFavoritesLoaded(QueryShortVideoFavoritesBean data) {
        //控制收藏
        favorited = data.getFavorited();
        playerView.setFavoriteSelected(favorited);
    }

    @Override
    public final void onFavoriteUploaded(boolean favorites) {
        // Re-enables clicking once the upload completes; the toast says either saved or removed.
        favoriteClickable = true;
        favorited = favorites;
        playerView.setFavoriteSelected(favorites);
        k.d(favorites ? "收藏成功" : "取消成功");
    }


    @Override
    public final void onFavoriteUploadError(Throwable e) {
        // A failed upload re-enables clicking and leaves favorited and the icon unchanged.
        favoriteClickable = true;
    }


    @Override
    public final void onDingCaiLoaded(DingCaiBean dingCai, int position) {
    }

    @Override
    public final void onDetailError(Throwable e) {
    }


    @Override
    public final void onPlaybackCompleted() {
        // Closes the share dialog and advances to the next row, wrapping around. With 5 rows,
        // finishing row 4 goes to row 0, and loading that detail restarts the ad-then-video
        // sequence.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        currentPosition++;
        if (currentPosition == videoAdapter.getItemCount()) {
            currentPosition = 0;
        }
        ShortVideoListModel.ItemsBean data = videoAdapter.getItem(currentPosition);
        if (data != null) {
            presenter.loadDetail(this, data.id);
        }
    }

    @Override
    public final boolean onRightKey() {
        videoListView.requestFocus();
        videoListView.setSelectedPosition(savedFocusPos);
        k.a(controllerLayout, (Drawable) null);
        titleView.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final boolean onDownKey() {
        // Removes the player frame and stops the title marquee; true marks the key as consumed.
        k.a(controllerLayout, (Drawable) null);
        titleView.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final void onFavoriteClick() {
        // Clicks are dropped while an upload is running or before the status has loaded; the click
        // event is tracked only when adding a favorite.
        if (!favoriteClickable || favorited == null) {
            return;
        }
        favoriteClickable = false;
        if (favorited != null && !favorited) {
            EventTracker.getInstance();
            EventTracker.trackEvent("click_xiaoshipin_shoucang");
        }
        // Sends the inverse of the current state for the row at currentPosition; the result
        // arrives in onFavoriteUploaded.
        if (videoAdapter.getItems().size() > currentPosition) {
            presenter.uploadFavorite(this, videoAdapter.getItems().get(currentPosition).id, !favorited);
        }
    }

    @Override
    public final void onShareClick() {
        EventTracker.getInstance();
        EventTracker.trackEvent("click_xiaoshipin_share");
        List<ShortVideoListModel.ItemsBean> items = videoAdapter.getItems();
        // Requires a valid current row; the share click is reported even when no dialog can be
        // shown.
        if (items.size() > 0 && currentPosition < items.size() && items.get(currentPosition) != null) {
            ApiClient.shareShortVideoClick(items.get(currentPosition).id, "video_share", new NoOpCallback<>());
            // The dialog is built once, and only when a QR code URL exists; the current qrCodeUrl
            // is passed each time it is shown.
            if (shareDialog == null && !TextUtils.isEmpty(qrCodeUrl)) {
                shareDialog = new ShareQrcodeDialog(this);
                shareDialog.setOnDismissListener(this);
            }
            if (shareDialog != null) {
                // The share button is focusable only while the dialog is up, which takes focus off
                // the player; onDismiss undoes this.
                shareButton.setFocusable(true);
                shareButton.requestFocus();
                playerView.setControlsVisibility(View.GONE);
                k.a(controllerLayout, (Drawable) null);
                shareDialog.showShareQrcode(qrCodeUrl);
                // The player's on-screen bounds are passed to the dialog before it is shown.
                Rect rect = new Rect();
                playerView.getGlobalVisibleRect(rect);
                shareDialog.adjustRoundCorner(rect.left, rect.top, rect.right, rect.bottom);
                shareDialog.show();
            }
        }
    }

    @Override
    public final void onFullscreenClick() {
        // Fullscreen is refused only when the current row is the last one and not marked playing;
        // for example, 8 rows with currentPosition 7.
        if (videoAdapter.getItemCount() == currentPosition + 1 && !videoAdapter.getItems().get(currentPosition).isPlaying) {
            return;
        }
        startFullscreen();
    }


    //全屏回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 596 for request 71 is handled; any other return leaves the current state
        // unchanged.
        if (requestCode == 71 && resultCode == 596) {
            // Shows the player's last stored frame in the screenshot view when coming back from
            // fullscreen.
            screenshotView.setImageBitmap(PlayerManager.getInstance().getLastFrame());
            screenshotView.postDelayed(new ActivityActionRunnable(this), 500L);
            if (data != null) {
                // Fullscreen returns the list, the position and the signed URL, which replace
                // local state before the returned detail is replayed through onDetailLoaded.
                videoAdapter.setItems((List<ShortVideoListModel.ItemsBean>) data.getSerializableExtra("extra_video_list"));
                videoAdapter.notifyDataSetChanged();
                ShortVideoDetailModel model = (ShortVideoDetailModel) data.getSerializableExtra("extra_video_detail");
                currentPosition = data.getIntExtra("extra_video_list_pos", 0);
                playUrl = data.getStringExtra("extra_video_url");
                if (model != null) {
                    // Marks the replay so onDetailLoaded, when the returned ad flag is false,
                    // neither shows an ad nor restarts playback.
                    pendingFromIntent = true;
                    autoPlayAd = data.getBooleanExtra("extra_play_ad", true);
                    onDetailLoaded(model);
                }
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shareButton.setFocusable(false);
        playerView.setControlsVisibility(View.VISIBLE);
        k.a(controllerLayout, getFocusDrawable());
        playerView.focusShare();
    }

    /**
     * Stops the video and any earlier ad, then starts a new ad controller inside the player's ad
     * layout; the ad callbacks below decide when the video starts.
     */
    private void playAdVideo() {
        playerView.hideProgressBar();
        playerView.hideCountdown();
        playerView.stop();
        if (adController != null && adController.isShowing()) {
            adController.close();
        }
        AdManager.getInstance();
        adController = AdManager.createController(ShortVideoDetailActivity.this);
        adController.setContainer(playerView.getAdLayout());
        adController.setAdEventListener(this);
        adController.start();
    }

    /**
     * Fullscreen is disabled while an ad displays; it is enabled again on close and in onAdDone.
     */
    @Override
    public void onDisplaying() {
        playerView.setFullscreenClickable(false);
    }

    @Override
    public void onFailed(Throwable throwable) {
        onAdDone();
    }

    @Override
    public void onFinished() {
        onAdDone();
    }

    @Override
    public void onClosed() {
        playerView.setFullscreenClickable(true);
    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onSkipped() {
        onAdDone();
    }

    @Override
    public void onTriggered() {

    }

    private void onAdDone() {
        playerView.setFullscreenClickable(true);
        resumePlayback();
    }

    private void resumePlayback() {
        // Restarts the player from playUrl and reports view and hit stats for vid; with no URL
        // yet, nothing plays and nothing is reported.
        if (!TextUtils.isEmpty(playUrl)) {
            playerView.stop();
            playerView.play(playUrl);
            ApiClient.reportViewUser(ShortVideoDetailActivity.this, vid);
            ApiClient.reportSvdHit(vid, sid, playerView.getDuration(), playerView.getWidth(), playerView.getHeight());
        }
    }

    final void clearScreenshot() {
        // Drops both the still image and the player manager's stored frame, so a stale frame is
        // not shown again.
        screenshotView.setImageBitmap(null);
        PlayerManager.getInstance().clearLastFrame();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the vid of the last loaded detail, which onCreate prefers over the intent's vid on
        // recreation.
        outState.putString("extra_vid", infoVid);
    }

    @Override
    public final void onSelect(boolean vip, String video) {
        // Opens the detail screen for the chosen related video and notes whether an ad was active,
        // so onResume knows to restart playback. Player controls are hidden only in the vip
        // branch.
        if (vip) {
            boolean hasAd = adController != null && (adController.isLoading() || adController.isShowing());
            needRefreshPlayUrl = hasAd;
            DetailActivity.startWithPayType(ShortVideoDetailActivity.this, video, "not_vip");
            playerView.setControlsVisibility(View.GONE);
        } else {
            boolean hasAd = adController != null && (adController.isLoading() || adController.isShowing());
            needRefreshPlayUrl = hasAd;
            DetailActivity.startWithPayType(ShortVideoDetailActivity.this, video, "not_vip");
        }
    }

    @Override
    public final void onPositionChanged(int currentPosition) {
        // Selecting the row already marked playing opens fullscreen; any other row becomes
        // currentPosition and has its detail loaded.
        ShortVideoListModel.ItemsBean data = videoAdapter.getItem(currentPosition);
        if (data != null) {
            if (data.isPlaying) {
                // Fullscreen is not opened while an ad is showing.
                if (adController == null || !adController.isShowing()) {
                    startFullscreen();
                }
            } else {
                // Related focus stays blocked until the new detail arrives; the isPlaying marker
                // moves when onDetailLoaded runs.
                disableRelatedFocus();
                this.currentPosition = currentPosition;
                data = videoAdapter.getItem(this.currentPosition);
                presenter.loadDetail(this, data.id);
            }
            playerView.setControlsVisibility(View.GONE);
        }
    }

    @Override
    public final void onReachHead() {
        // Saves the selected list row for onRightKey and the right key to return to, then moves to
        // the player controls with the frame shown.
        playerView.setControlsVisibility(View.VISIBLE);
        playerView.focusFullscreen();
        savedFocusPos = videoListView.getSelectedPosition();
        Drawable drawable = getFocusDrawable();
        k.a(controllerLayout, drawable);
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public final void onReachTail() {
        // Hides the no-more text two rows from the end; for example, 12 rows with row 10 selected.
        if (videoAdapter.getItemCount() - videoListView.getSelectedPosition() == 2) {
            noMoreDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // Key-down D-pad moves between screen regions are intercepted before normal focus search;
        // the handled cases return true without calling super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from the related row goes to the player's fullscreen button instead of
                    // searching upward.
                    if (relatedRecyclerView != null && relatedRecyclerView.hasFocus()) {
                        playerView.setControlsVisibility(View.VISIBLE);
                        playerView.focusFullscreen();
                        Drawable drawable = getFocusDrawable();
                        k.a(controllerLayout, drawable);
                        titleView.setHorizontallyScrolling(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the fullscreen button returns to the list at savedFocusPos.
                    if (playerView.getFullscreenIcon() != null && playerView.getFullscreenIcon().hasFocus()) {
                        playerView.setControlsVisibility(View.INVISIBLE);
                        videoListView.requestFocus();
                        videoListView.setSelectedPosition(savedFocusPos);
                        k.a(controllerLayout, (Drawable) null);
                        titleView.setHorizontallyScrolling(false);
                        return true;
                    } else if (relatedRecyclerView != null && relatedRecyclerView.hasFocus()) {
                        if (relatedVideoList != null && !relatedVideoList.isEmpty()) {
                            // Right on the last related item jumps to the list; for example, 6
                            // items with item 5 selected.
                            if (relatedVideoList.size() == relatedRecyclerView.getSelectedPosition() + 1) {
                                videoListView.requestFocus();
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the list saves its row and moves to the player controls, the same
                    // as onReachHead.
                    if (videoListView != null && videoListView.hasFocus()) {
                        playerView.setControlsVisibility(View.VISIBLE);
                        playerView.focusFullscreen();
                        savedFocusPos = videoListView.getSelectedPosition();
                        Drawable drawable = getFocusDrawable();
                        k.a(controllerLayout, drawable);
                        titleView.setHorizontallyScrolling(true);
                        return true;
                    }
                    break;
            }
            handled = super.dispatchKeyEvent(event);
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    final void disableRelatedFocus() {
        // Blocks focus on the related row and on every item inside it.
        relatedRecyclerView.setFocusable(false);
        relatedRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public final void enableRelatedFocus() {
        // Lets the related row's items take focus again; the row's own focusable flag is left
        // unchanged.
        relatedRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
