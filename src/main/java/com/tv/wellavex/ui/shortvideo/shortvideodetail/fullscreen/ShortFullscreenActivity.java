/*
 * Plays one item of a short-video list full screen and, on Back, returns the list, position, URL
 * and loaded detail as its result. Keys drive ShortFullscreenVideoView: left and right seek, up
 * opens the voting dialog, center toggles pause and menu opens a playlist dialog. Moving to
 * another video, by auto-advance from the view's pause callback or a playlist pick, requests
 * detail from DetailPresenter. onDetailLoaded then builds a signed URL, stops playback and starts
 * an ad, and the ad callbacks play the new URL. currentIndex and the items' isPlaying flags are
 * shared by all these paths.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.adsdklibrary.AdEventListener;
import com.dalsaria.adsdklibrary.AdManager;
import com.dalsaria.hqplayer.PlayerManager;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel.InfoBean;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortFullscreenActivity extends BaseActivity implements AdEventListener, DingCaiListener, DetailView, PlaybackLifecycle, VideoListCallback {
    /**
     * The result comes back under RESULT_CODE, not RESULT_OK.
     */
    private static final int REQUEST_CODE = 71;
    private static final int RESULT_CODE = 596;

    public static void start(Activity activity, int x, List<ItemsBean> items, int position, String url, String sid) {
        // The list is cast to Serializable, so the caller's List must be a Serializable
        // implementation such as ArrayList or the cast throws.
        Intent intent = new Intent(activity, ShortFullscreenActivity.class);
        intent.putExtra("extra_video_list", (Serializable) items);
        intent.putExtra("extra_video_list_pos", position);
        intent.putExtra("extra_video_url", url);
        intent.putExtra("extra_video_sid", sid);

        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private List<ItemsBean> videoList;
    /**
     * Index of the playing item; changed by pause and onItemSelected and handed back in the
     * result.
     */
    private int currentIndex;
    private AdController adManager;
    /**
     * Set by onDecodeModeChanged so the next resume callback replays videoUrl; adRewarded carries
     * the flag passed with it.
     */
    private boolean adRequested;
    private boolean adRewarded;
    private DetailPresenter presenter;
    private ShortVideoDetailModel detailModel;
    private DingCaiDialog praiseDialog;
    private VideoListDialog playlistDialog;
    /**
     * Gate for onVoteClick; both vote replies set it back to true.
     */
    private boolean voteEnabled = true;

    /**
     * Set on Back so the onPause that follows finishing does not pause the player whose frame was
     * just captured.
     */
    private boolean ignorePause;

    private ImageView screenshotView;
    ShortFullscreenVideoView videoView;
    /**
     * Starts as the caller's URL and is replaced by each signed URL built in playVideo.
     */
    private String videoUrl;
    private String videoSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_short_fullscreen);

        videoList = (List<ItemsBean>) getIntent().getSerializableExtra("extra_video_list");
        currentIndex = getIntent().getIntExtra("extra_video_list_pos", -1);
        videoUrl = getIntent().getStringExtra("extra_video_url");
        videoSid = getIntent().getStringExtra("extra_video_sid");
        // Bad extras leave presenter and videoView null, so key handling falls through to super
        // and the lifecycle methods skip the player.
        if (videoList == null || videoList.isEmpty() || currentIndex < 0 ||
                videoList.size() <= currentIndex || TextUtils.isEmpty(videoUrl)) {
            return;
        }

        presenter = new DetailPresenter(this);

        screenshotView = findViewById(R.id.activity_short_fullscreen_screenshot_iv);
        // Shows PlayerManager's screenshot; clearScreenshot later empties this view and releases
        // it.
        screenshotView.setImageBitmap(PlayerManager.getInstance().getScreenshot());
        screenshotView.postDelayed(new ActivityRefreshTask(this), 500L);

        videoView = findViewById(R.id.activity_short_fullscreen_video_view);
        videoView.setListener(this);
        videoView.setTitle(videoList.get(currentIndex).title);
        videoView.play(videoUrl);

        // Only set when a following item exists, so the last item shows no countdown.
        if (videoList.size() > currentIndex + 1) {
            videoView.setNextTitle(videoList.get(currentIndex + 1).title);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (videoView == null) {
            return super.onKeyDown(keyCode, event);
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Skipped while the view reports state 8192; the player only seeks on key up, in
                // onConfirm.
                if (!videoView.isInState(8192)) {
                    videoView.rewind();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!videoView.isInState(8192)) {
                    videoView.fastForward();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (videoList.size() > currentIndex) {
                    // The dialog is built once and reused, so updateState after show aligns it
                    // with whichever item is current now.
                    if (praiseDialog == null) {
                        praiseDialog = new DingCaiDialog(this, videoList.get(currentIndex).is_ding);
                        praiseDialog.setListener(this);
                    }
                    praiseDialog.show();
                    praiseDialog.updateState(videoList.get(currentIndex).is_ding);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Same toggle as tapping the view's play-status icon.
                if (videoView.isInState(12288)) {
                    videoView.pause();
                } else if (videoView.isInState(16384)) {
                    videoView.resume();
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // Built once over this same list, so isPlaying changes made here show after the
                // adapter refresh in pause and onItemSelected.
                if (playlistDialog == null) {
                    playlistDialog = new VideoListDialog(this, videoList);
                    playlistDialog.setListener(this);
                }
                playlistDialog.show();
                playlistDialog.scrollToPosition(currentIndex);
                break;
            default:
                break;
        }

        // Every key, handled or not, still reaches super.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (videoView != null) {
                    // Releasing the key commits the seek bar position that rewind or fastForward
                    // moved.
                    videoView.onConfirm();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // While an ad is loading or showing, Back returns at once with extra_play_ad true.
                if (adManager != null && (adManager.isLoading() || adManager.isShowing())) {
                    finishWithResult(true);
                } else if (videoView != null) {
                    clearScreenshot();
                    ignorePause = true;

                    // The old screenshot is cleared first, so PlayerManager holds this player's
                    // current frame after the activity finishes.
                    videoView.bindScreenshot();
                    finishWithResult(false);
                }
                break;
            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (videoView != null) {
            // Restores the current URL, which may by now be the signed URL of a later item.
            videoView.restore(videoUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Swallows exactly one pause, the one after Back.
        if (ignorePause) {
            ignorePause = false;
        } else if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.releasePlayer();
        }

        super.onDestroy();
    }

    @Override
    public final void release() {
        // Reached for view states 12289 and 12290; posts ActivityResumeTask on the view after 5
        // seconds.
        videoView.postDelayed(new ActivityResumeTask(this), 5000L);
    }

    @Override
    public final void pause() {
        // Auto-advance from view state 28672 wraps at the end, e.g. with 3 items index 2 becomes
        // 3, equals the size and resets to 0.
        videoList.get(currentIndex).isPlaying = false;

        if (++currentIndex == videoList.size()) {
            currentIndex = 0;
        }

        videoList.get(currentIndex).isPlaying = true;

        if (playlistDialog != null &&
                playlistDialog.getRecyclerView() != null &&
                playlistDialog.getRecyclerView().getAdapter() != null) {
            playlistDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
        }

        reportPlayback();

        // The reply arrives in onDetailLoaded, which signs the URL and starts the ad before the
        // next video plays.
        presenter.requestDetail(this, videoList.get(currentIndex).id);
    }

    private void finishWithResult(boolean playAd) {
        // Returns the detail (null until one loads), the current URL and index, the ad flag and
        // the list with the is_ding and isPlaying changes made here.
        Intent intent = new Intent();
        intent.putExtra("extra_video_detail", detailModel);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_video_list_pos", currentIndex);
        intent.putExtra("extra_play_ad", playAd);
        intent.putExtra("extra_video_list", (Serializable) videoList);

        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Any state save finishes the activity, without setting a result.
        finish();
    }

    @Override
    public final void onDetailLoaded(ShortVideoDetailModel detail) {
        // Stored even when null or without info; finishWithResult returns whatever is here.
        detailModel = detail;

        if (detail != null && detail.info != null) {
            InfoBean info = detail.info;

            EventTracker.getInstance().trackEvent("APP_xiaoshipin");

            Map<String, String> params = new HashMap<>();
            // Counts a play as type "100" with the vid, the stored user id (default "0") and the
            // device id.
            params.put("type", "100");
            params.put("aid", info.vid);
            String deviceId = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
            params.put("userid", DataUtil.getString(SpKey.USER_ID, "0"));
            params.put("deviceid", deviceId);

            ApiClient.request("http://stats.example/v2/report/dianbocount/", RequestMethod.POST, params);

            long timestamp = DateUtils.DAY_IN_MILLIS; // 默认有效期一天
            try {
                // Appending "000" multiplies a whole number by 1000, e.g. "1800" becomes 1800000;
                // anything that fails to parse keeps the one-day default.
                timestamp = Long.parseLong(detail.exptime + "000");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // a local time that is not 13 digits long is not trusted; the server time is used instead
            if (String.valueOf(System.currentTimeMillis()).length() != 13) {
                // The server time comes back through onCurrentTime, which then calls playVideo
                // with the same URL and expiry.
                presenter.reportCurrentTime(info.video, timestamp);
            } else {
                playVideo(System.currentTimeMillis(), info.video, timestamp);
            }

            // The title changes at once, even while the ad runs.
            videoView.setTitle(info.title);
        }
    }

    @Override
    public final void onCurrentTime(CurrentTimeData time, String url, long expire) {
        // A null time or empty URL stops here and playVideo is not called.
        if (time != null && !TextUtils.isEmpty(url)) {
            // Scaled by 1000 to stand where System.currentTimeMillis() does on the other path.
            playVideo(time.getNowtime() * 1000L, url, expire);
        }
    }

    private void playVideo(long timestamp, String url, long expire) {
        // The new item does not play here: this signs the URL, stops playback and starts an ad,
        // and onFailed, onFinished, onClosed or onSkipped then plays videoUrl.
        videoUrl = ApiClient.buildSignedUrl(expire, timestamp, url);

        if (currentIndex + 1 < videoList.size()) {
            videoView.setNextTitle(videoList.get(currentIndex + 1).title);
        } else {
            // null keeps updateProgress from showing the countdown on the last item.
            videoView.setNextTitle(null);
        }

        videoView.stopPlayback();

        // A new AdController per video; adManager is what Back checks for loading or showing.
        adManager = AdManager.getInstance().createAd(this);
        adManager.setContainer(videoView.getAdLayout());
        adManager.setListener(this);
        adManager.start();

        videoView.hideCountdown();

        // Duration, width and height below are read from the view right after stopPlayback.
        ApiClient.reportViewUser(this, videoList.get(currentIndex).id);

        ApiClient.reportSvdHit(
                videoList.get(currentIndex).id,
                videoSid,
                videoView.getDuration(),
                videoView.getWidth(),
                videoView.getHeight()
        );
    }

    @Override
    public final void onDingCai(DingCaiBean dingCaiBean, int action) {
        // Re-enabled on every reply, before the bounds check.
        voteEnabled = true;

        if (currentIndex < videoList.size()) {
            // Only error_code "0" records the vote; action 1 picks one success string and any
            // other value the other, while other codes pass getInfo() to k.d.
            if ("0".equals(dingCaiBean.getError_code())) {
                videoList.get(currentIndex).is_ding = action;

                com.bumptech.glide.k.f(action == 1 ? R.string.hint_zan_success : R.string.hint_cai_success);
                praiseDialog.updateState(action);
            } else {
                com.bumptech.glide.k.d(dingCaiBean.getInfo());
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // A failed request only re-enables voting.
        voteEnabled = true;
    }

    @Override
    public void onDisplaying() {

    }

    @Override
    public void onFailed(Throwable t) {
        // A failed, finished, closed or skipped ad all start videoUrl; onDisplaying, onTerminated
        // and onTriggered do nothing.
        videoView.play(videoUrl);
    }

    @Override
    public void onFinished() {
        videoView.play(videoUrl);
    }

    @Override
    public void onClosed() {
        videoView.play(videoUrl);
    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onSkipped() {
        videoView.play(videoUrl);
    }

    @Override
    public void onTriggered() {

    }

    /**
     * Back calls this before capturing a fresh screenshot.
     */
    void clearScreenshot() {
        if (screenshotView != null) {
            screenshotView.setImageBitmap(null);
        }

        PlayerManager.getInstance().releaseScreenshot();
    }

    @Override
    public final void onItemSelected(boolean isPlaylist, int position) {
        // Switches to the chosen item the way pause does for the next one, ending in a detail
        // request.
        if (videoList.size() > position) {
            videoList.get(position).isPlaying = true;
            videoList.get(currentIndex).isPlaying = false;

            if (playlistDialog != null &&
                    playlistDialog.getRecyclerView() != null &&
                    playlistDialog.getRecyclerView().getAdapter() != null) {
                playlistDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
            }

            currentIndex = position;

            reportPlayback();

            presenter.requestDetail(this, videoList.get(position).id);
        }
    }

    @Override
    public final void onDecodeModeChanged(boolean ignoreAd) {
        // Stops playback and arms resume: the next view state 24576 replays videoUrl and passes
        // ignoreAd to k.a.
        adRequested = true;
        adRewarded = ignoreAd;

        videoView.stopPlayback();
    }

    @Override
    public final void resume() {
        // Reached from view state 24576; does nothing unless onDecodeModeChanged armed it.
        if (adRequested) {
            adRequested = false;

            com.bumptech.glide.k.a(adRewarded);
            videoView.play(videoUrl);
        }
    }

    @Override
    public final void onVoteClick(boolean support) {
        if (currentIndex < videoList.size() && voteEnabled) {
            ItemsBean item = videoList.get(currentIndex);

            // support sends action 1, otherwise 2, the values onDingCai compares against.
            presenter.postDingCai(this, item.id, DataUtil.getString(SpKey.USER_ID, "0"),
                    support ? 1 : 2);
        }
    }

    private void reportPlayback() {
        // Any exception from the report is dropped, so a failed report never stops a video switch.
        try {
            ApiClient.reportSvdTime(
                    videoList.get(currentIndex).id,
                    videoSid,
                    videoView.getCurrentPosition(),
                    videoView.getDuration(),
                    videoView.getWidth(),
                    videoView.getHeight()
            );
        } catch (Exception ignored) {
        }
    }
}
