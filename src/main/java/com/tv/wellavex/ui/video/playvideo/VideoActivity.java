/*
 * Plays a list of episodes full screen under remote-key control. It chooses a stream url by
 * clarity, shows a loading layer, shows pause and VIP ads, enforces preview limits and moves to
 * the next episode when one ends. Most paths that start an episode set playUrl, call
 * showLoadingTip and send message 117 to the handler. When the activity is launched with a
 * video_aid extra, the episodes come from AnthologyCallback and the urls from PaymentRequester,
 * whose PaymentInfoCallback ends in onPaymentInfo. AnthologyCallback reads and writes the
 * package-visible fields anthology, anthologies, anthologyPos, clarity and videoPos.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.duanyouyings.jzp.R;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.common.loading.LoadingView;
import com.tv.wellavex.database.WellavexDbHelper;
import com.tv.wellavex.receiver.notify.AppStateNotifier;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.dialog.ClarityDialog;
import com.tv.wellavex.ui.video.playvideo.view.ClarityFullscreenVideoView;
import com.tv.wellavex.ui.video.playvideo.view.FullscreenMenuCallback;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VideoActivity extends BaseActivity implements PaymentView, FullscreenMenuCallback, Observer {

    /**
     * Episodes to play in order; null when launched from a data uri or when the fetched list had a
     * single item.
     */
    List<Anthology> anthologies;
    private PlayVideoHandler handler;

    /**
     * anthologyPos indexes anthologies for the current episode. videoPos is a start position read
     * from the intent on the video_aid path, and AnthologyCallback copies it to anthology.playPos.
     */
    int anthologyPos, videoPos;
    /**
     * Set only from the video_clarity extra; AnthologyCallback copies it onto the fetched episode.
     */
    Anthology.Clarity clarity;
    Anthology anthology;

    ClarityFullscreenVideoView videoView;
    private FrameLayout rootLayout;
    private RelativeLayout loadingLayout;
    private LoadingView loadingView;
    private ImageView clarityTipImage;
    /**
     * Time of the last unconfirmed back press. It starts at 0, so the first press never exits.
     */
    private long lastBackTime;
    /**
     * Set when the pay screen is launched. It blocks further launches, and the next onResume
     * clears it once and skips its restart check.
     */
    private boolean payPending = false;
    private WellavexDbHelper dbHelper;

    String playUrl;
    private String videoAid;

    private ClarityDialog clarityDialog;
    private com.dalsaria.adsdklibrary.a_2 adView;
    private com.dalsaria.adsdklibrary.a_2 vipAdView;
    /**
     * Read from extra_prevue_id only when an anthology_list extra is present. It is null
     * otherwise, which turns every preview rule off.
     */
    private String prevueId;
    /**
     * Holds this activity only weakly, so its callbacks do nothing once the activity is collected.
     */
    PaymentRequester paymentRequester;
    /**
     * One-shot guard. Exiting with back and switching clarity clear it so the next
     * onPlayFinished does not advance. onPlayFinished sets it back to true when it ends.
     */
    boolean canPlayNext = true;

    /**
     * Returns without starting when the list is empty. pos is not checked here, but onCreate
     * resets any out-of-range value to 0. The caller receives results under request code 397.
     */
    public static void startForResult(Activity activity, @NonNull List<Anthology> anthologies, int pos) {
        if (anthologies.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("anthology_list", (Serializable) anthologies);
        intent.putExtra("anthology_pos", pos);
        activity.startActivityForResult(intent, 397);
    }

    public static void start(Context context, @NonNull Anthology anthology) {
        List<Anthology> anthologies = new ArrayList<>();
        anthologies.add(anthology);
        if (anthologies.size() == 0) {
            return;
        }
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("anthology_list", (Serializable) anthologies);
        intent.putExtra("anthology_pos", 0);
        context.startActivity(intent);
    }

    /**
     * A prevueId of "1" or "2" turns on the preview rules in dispatchKeyEvent, onPlaying,
     * onPlayFinished, interceptSeek and onProgressUpdated.
     */
    public static void startWithPrevue(Context context, String prevueId, @NonNull Anthology anthology) {
        List<Anthology> anthologies = new ArrayList<>();
        anthologies.add(anthology);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("extra_prevue_id", prevueId);
        intent.putExtra("anthology_list", (Serializable) anthologies);
        intent.putExtra("anthology_pos", 0);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the network-state notices handled in update; onDestroy removes it.
        AppStateNotifier.getInstance().addObserver(this);

        setContentView(R.layout.activity_video);

        //loading
        rootLayout = (FrameLayout) findViewById(android.R.id.content);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        clarityTipImage = (ImageView) findViewById(R.id.img_switch_clarity_tip);
        com.bumptech.glide.l.a(clarityTipImage, 420, 66, 0, 0, 0, 44);
        loadingView = new LoadingView(this);
        loadingView.setTextSize(28f);
        loadingView.setTextTopMargin(83);
        videoView = (ClarityFullscreenVideoView)this.findViewById(R.id.activity_video_view);
        videoView.setMenuListener(this);
        handler = new PlayVideoHandler(this);
        dbHelper = new WellavexDbHelper(getApplicationContext());
        paymentRequester = new PaymentRequester(this);

        // A video_aid extra chooses the fetch path. Without it, the episodes come from the
        // intent's list extra or, failing that, from its data uri.
        videoAid = getIntent().getStringExtra("video_aid");

        if (TextUtils.isEmpty(videoAid)) {
            anthologies = (List<Anthology>) getIntent().getSerializableExtra("anthology_list");
            if (anthologies == null) {
                if (getIntent().getDataString() != null) {
                    String uri = getIntent().getDataString();
                    if (!TextUtils.isEmpty(uri)) {
                        // The uri's path, URL-decoded as UTF-8, becomes the HD url of a bare
                        // episode, and its decoded file name becomes the loading tip.
                        try {
                            anthology = new Anthology();
                            anthology.playUrlHd = URLDecoder.decode(new File(uri).getPath(), "UTF-8");
                            showLoadingTip(getString(R.string.next_up, URLDecoder.decode(new File(uri).getName(), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        clarityTipImage.setVisibility(View.INVISIBLE);
                        handler.sendEmptyMessage(117);
                        selectPlayUrl();
                        EventTracker.getInstance();
                        EventTracker.trackEvent("APP_waibudiaoyong");
                    }
                }
            } else {
                anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
                prevueId = getIntent().getStringExtra("extra_prevue_id");
                // Out-of-range positions fall back to the first episode: pos 4 or -1 with three
                // episodes gives 0.
                if (anthologyPos >= anthologies.size() || anthologyPos < 0) {
                    anthologyPos = 0;
                }
                anthology = anthologies.get(anthologyPos);
                showLoadingTip(getString(R.string.next_up, anthology.anthologyName));
                selectPlayUrl();
                if (TextUtils.isEmpty(videoAid)) {
                    handler.sendEmptyMessage(117);
                }
            }
            clarityTipImage.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessage(117);
        } else {
            // video_clarity must be the exact name of an Anthology.Clarity constant; valueOf
            // throws on any other value or on a missing extra.
            clarity = Anthology.Clarity.valueOf(getIntent().getStringExtra("video_clarity"));
            videoPos = getIntent().getIntExtra("video_pos", 0);
            anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
            // Playback continues asynchronously in AnthologyCallback.
            loadVideoInfo(videoAid);
        }

    }


    /**
     * Chooses playUrl from the current episode's clarity. Example: clarity ST with an empty ST url
     * and a non-empty HD url plays the HD url. When every candidate url is empty, playUrl keeps
     * its previous value, and a null episode changes nothing.
     */
    private void selectPlayUrl() {
        if (anthology != null) {
            // An FHD choice without an FHD url is stored as ST, so the search starts again from
            // ST.
            if (anthology.clarity == Anthology.Clarity.FHD && TextUtils.isEmpty(anthology.playUrlFhd)) {
                anthology.clarity = Anthology.Clarity.ST;
            }

            // falls through to the next clarity when the chosen one has no url
            switch (anthology.clarity) {
                case ST:
                    if (!TextUtils.isEmpty(anthology.playUrlSt)) {
                        playUrl = anthology.playUrlSt;
                        break;
                    }
                case HD:
                    if (!TextUtils.isEmpty(anthology.playUrlHd)) {
                        playUrl = anthology.playUrlHd;
                        break;
                    }
                case FHD:
                    if (!TextUtils.isEmpty(anthology.playUrlFhd)) {
                        playUrl = anthology.playUrlFhd;
                    }
                    break;
            }

            // The label follows anthology.clarity, not the url actually chosen; in the ST example
            // above it still reads ST.
            videoView.setClarityText(anthology.clarity.getTitle());
        }
    }

    /**
     * An empty text keeps the loading view's previous message. onPlaying hides this layer again.
     */
    final void showLoadingTip(String text) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.showIn(rootLayout);
        loadingView.setImageBounds(200, 200, 312);
        if (!TextUtils.isEmpty(text)) {
            loadingView.setMessage(text);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the pay screen: consume the flag and leave playback alone.
        if (payPending) {
            payPending = false;
        } else {
            // Otherwise restart playUrl when the view reports flag 16384.
            if (videoView.isFlagSet(16384)) {
                startPlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the activity while the view reports flag 12288 pauses the video behind a pause
        // ad.
        if (videoView.isFlagSet(12288)) {
            showPauseAd();
        }
    }

    @Override
    protected void onDestroy() {
        AppStateNotifier.getInstance().deleteObserver(this);

        if (dbHelper != null && dbHelper.isOpen()) {
            dbHelper.close();
        }

        // Pending 117 messages are dropped and handler is nulled. onPlayFinished and onPaymentInfo
        // check handler before sending, so a late callback posts nothing.
        if (handler != null) {
            handler.removeMessages(117);
            handler = null;
        }

        if (clarityDialog != null) {
            clarityDialog.dismiss();
            clarityDialog = null;
        }

        videoView.release();

        super.onDestroy();
    }

    private void showClarityDialog() {
        // Built once, on first use, with the episode current at that time, then reused; onDestroy
        // dismisses it.
        if (clarityDialog == null) {
            clarityDialog = new ClarityDialog(this, anthology);
            clarityDialog.setOwnerActivity(this);
            clarityDialog.setListener(new ClarityChangeHandler(this));
        }
        clarityDialog.show();
        EventTracker.getInstance();
        EventTracker.trackEvent("APP_wellavex_qingxidu");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key presses and the release of left and right are handled; keys not consumed below
        // reach the framework.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    // With no episode the key does nothing. In preview mode it opens the pay
                    // screen instead of the clarity dialog.
                    if (anthology != null) {
                        if ("1".equals(prevueId) || "2".equals(prevueId)) {
                            showPayDialog();
                        } else {
                            showClarityDialog();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // When no VIP ad shows and the clarity button has focus, the key goes on
                    // through the framework. Otherwise the key is consumed: it pauses with an ad
                    // under flag 12288, or else starts playback.
                    if (!isVipAdShowing() && videoView.isClarityFocused()) {
                        break;
                    } else if (videoView.isFlagSet(12288)) {
                        showPauseAd();
                    } else {
                        startPlay();
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Back needs two presses within 5000 ms. A first press at t=0 shows a toast
                    // and is consumed; a second at t=3000 saves progress and finishes, while one
                    // at t=6000 only restarts the window.
                    if (System.currentTimeMillis() - lastBackTime < 5000) {
                        canPlayNext = false;
                        try {
                            if (anthology != null) {
                                AnthologyRecord record = new AnthologyRecord();
                                record.playPos = (int) videoView.getPosition();
                                Dao<AnthologyRecord, String> dao = dbHelper.getDao(AnthologyRecord.class);
                                record.aid = anthology.aid;
                                record.anthologyPos = anthologyPos;
                                record.clarity = anthology.clarity.toString();
                                // Update the row for this aid first and insert a record only when
                                // no row matched, so repeated exits reuse the same row.
                                int updateNum = dao.executeRaw("update anthology_record set anthology_pos=?,play_pos=?,clarity=? where aid=?",
                                        String.valueOf(anthologyPos), String.valueOf(videoView.readPosition()),
                                        anthology.clarity.toString(), anthology.aid);
                                if (updateNum == 0) {
                                    dao.create(record);
                                }
                            }
                        } catch (SQLException e1) {
                            // A database error is printed and the exit still goes ahead.
                            e1.printStackTrace();
                        }
                        finish();
                        break;
                    }
                    com.bumptech.glide.k.d("再按一次退出播放");
                    lastBackTime = System.currentTimeMillis();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down move focus only when the view reports flag 16384; otherwise they
                    // reach the framework.
                    if (videoView.isFlagSet(16384)) {
                        videoView.focusPlayStatus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (videoView.isFlagSet(16384)) {
                        videoView.focusClarityButton();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right seek unless a VIP ad is showing or the view reports flag
                    // 8192. The key is consumed either way, so focus does not move.
                    if (!isVipAdShowing() && !videoView.isFlagSet(8192)) {
                        videoView.fastRewind();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isVipAdShowing() && !videoView.isFlagSet(8192)) {
                        videoView.fastForward();
                    }
                    return true;
            }

        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Releasing left or right ends the seek under the same conditions, and the
                    // release still reaches the framework.
                    if (!isVipAdShowing() && !videoView.isFlagSet(8192)) {
                        videoView.releaseSeek();
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Notices from AppStateNotifier carry a NetworkInfo or null. Null or a disconnected
        // network shows a toast; a connected one shows nothing.
        if (o instanceof AppStateNotifier) {
            if (arg == null || !((NetworkInfo) arg).isConnected()) {
                com.bumptech.glide.k.d("无法连接到网络，请检查您的网络配置");
            }
        }
    }

    private void startPlay() {
        // Plays playUrl and, if a pause ad was created earlier, calls b() on it.
        videoView.play(playUrl);
        if (adView != null) {
            adView.b();
        }
    }

    private void showPauseAd() {
        // Pauses first, then creates a new ad object on every call, replacing adView, and places
        // it in the view's ad container.
        videoView.pause();
        com.dalsaria.adsdklibrary.c.a();
        adView = com.dalsaria.adsdklibrary.c.b(this);
        com.dalsaria.adsdklibrary.a_2 pauseAd = adView;
        RelativeLayout adLayout = (RelativeLayout) videoView.findViewById(R.id.view_clarity_fullscreen_video_adview);
        com.bumptech.glide.k.a(adLayout, 1010, 566, 456, 217, 0, 0);
        pauseAd.a(adLayout);
        adView.a();
    }


    public final void switchClarity(String url, Anthology.Clarity clarity, String tip) {
        // Saves the current position in anthology.playPos before playUrl is replaced, then shows
        // the tip and sends message 117. The new clarity is stored and labelled afterwards.
        anthology.playPos = (int) videoView.readPosition();
        canPlayNext = false;
        playUrl = url;
        showLoadingTip(tip);
        handler.sendEmptyMessage(117);
        anthology.clarity = clarity;
        videoView.setClarityText(clarity.getTitle());
    }

    private synchronized void loadVideoInfo(String aid) {
        // The response goes to AnthologyCallback, which picks the episode and requests its payment
        // info.
        ApiRequests.getAnthology(this, aid, new AnthologyCallback(this));
    }


    @Override
    public final void onPlayFinished() {
        if (canPlayNext) {
            // Preview 1 opens the pay screen at the end instead of advancing, and anthologyPos is
            // unchanged.
            if ("1".equals(prevueId)) {
                showPayDialog();
            } else {
                anthologyPos++;
                // Past the last episode, or with no list, the saved record for this aid is deleted
                // and the activity finishes. Example: three episodes at index 2 step to 3, which
                // is not below 3.
                if (anthologies == null || anthologyPos >= anthologies.size()) {
                    try {
                        Dao<AnthologyRecord, String> dao = dbHelper.getDao(AnthologyRecord.class);
                        dao.executeRaw("delete from anthology_record where aid=?", anthology.aid);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    // The next episode inherits the clarity of the one that just ended.
                    Anthology.Clarity clarity = anthology.clarity;
                    anthology = anthologies.get(anthologyPos);
                    boolean needPayment = anthology.isPaymentVideo();
                    String userId = DataUtil.getString(SpKey.USER_ID, null);
                    // A paid episode with no stored user id hands the list and new index back to
                    // the caller with reason 329, then finishes.
                    if (needPayment && TextUtils.isEmpty(userId)) {
                        com.bumptech.glide.k.d("请先扫码登录");
                        Intent intent = new Intent();
                        intent.putExtra("return_reason", 329);
                        intent.putExtra("go_pay_anthology_list", (Serializable) anthologies);
                        intent.putExtra("go_pay_anthology_list_pos", anthologyPos);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Otherwise the next episode's urls are requested and onPaymentInfo starts
                        // it. Returning here leaves canPlayNext as it is until then.
                        paymentRequester.requestPaymentInfo(anthology.id, userId);
                        return;
                    }
                    switch (clarity) {
                        case FHD:
                            playUrl = anthology.playUrlFhd;
                            break;
                        case HD:
                            playUrl = anthology.playUrlHd;
                            break;
                        case ST:
                            playUrl = anthology.playUrlSt;
                            break;
                    }
                    anthology.clarity = clarity;
                    showLoadingTip(getString(R.string.next_up, anthology.anthologyName));
                    if (handler != null) {
                        handler.sendEmptyMessage(117);
                    }
                }
            }
        }
        canPlayNext = true;
    }

    @Override
    public final void onClarityClick() {
        showClarityDialog();
    }

    @Override
    public final void onPlaying() {
        loadingLayout.setVisibility(View.GONE);
        // Hides the loading layer, detaching the loading view only while it is attached.
        if (loadingView.isAttached()) {
            loadingView.hideFrom(rootLayout);
        }

        // In preview mode the menu hint stays up with the pay-button image instead of being hidden
        // later.
        if ("1".equals(prevueId) || "2".equals(prevueId)) {
            videoView.setMenuHintBackground(R.drawable.btn_watch_pay);
        } else {
            videoView.postDelayed(new PlaybackStartTask(this), 5000);
        }
    }

    @Override
    public final void onPreparing() {
        // Skipped while a VIP ad already shows, so preparing again does not create a second one.
        // The AdStateListener given here pauses and resumes videoView around the ad.
        if (!isVipAdShowing()) {
            com.dalsaria.adsdklibrary.c.a();
            vipAdView = com.dalsaria.adsdklibrary.c.c(this);
            vipAdView.a(videoView);
            vipAdView.a(new AdStateListener(this));
            vipAdView.a();
        }
    }

    @Override
    public final boolean interceptSeek(int position) {
        // Returns true when the seek was handled here. Preview 2 caps any target at 300000 and
        // opens the pay screen: a target of 420000 lands at 300000. Preview 1 moves a target equal
        // to the current position back by 500.
        boolean intercepted = false;

        if ("2".equals(prevueId) && position >= 300000L) {
            videoView.seekTo(300000L);
            showPayDialog();
            intercepted = true;
        } else if ("1".equals(prevueId) && position == videoView.getPosition()) {
            videoView.seekTo(videoView.getPosition() - 500L);
            intercepted = true;
        }
        return intercepted;
    }

    @Override
    public final void onProgressUpdated() {
        // Applies the same preview 2 cap during normal playback. It runs repeatedly, and
        // payPending stops showPayDialog from launching the pay screen again on later updates.
        if ("2".equals(prevueId) && videoView != null) {
            long p = videoView.readPosition();
            if (p >= 300000L) {
                videoView.seekTo(300000L);
                showPayDialog();
            }
        }
    }

    @Override
    public final void onPaymentInfo(PaymentVideoInfo info, boolean autoplay, String prevueId) {
        // A response with a link replaces all three urls (eplink_st to ST, eplink_sd to HD,
        // eplink_hq to FHD), reselects by the current clarity, starts the episode and re-arms
        // canPlayNext. Without a link the activity finishes; when info is present and error_code
        // is "1", it first returns reason 723 with the list and index.
        if (info != null && info.link != null) {
            anthology.playUrlSt = info.link.eplink_st;
            anthology.playUrlHd = info.link.eplink_sd;
            anthology.playUrlFhd = info.link.eplink_hq;

            selectPlayUrl();

            showLoadingTip(getString(R.string.next_up, anthology.anthologyName));
            if (handler != null) {
                handler.sendEmptyMessage(117);
            }
            canPlayNext = true;
        } else {
            if (info != null && info.info != null && "1".equals(info.error_code)) {
                Intent intent = new Intent();
                intent.putExtra("return_reason", 723);
                intent.putExtra("go_pay_anthology_list", (Serializable) anthologies);
                intent.putExtra("go_pay_anthology_list_pos", anthologyPos);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public final void onVipPrevueInfo(VipPrevueInfo prevueInfo) {

    }

    @Override
    public final void onOrderCreated(String orderId) {

    }


    private boolean isVipAdShowing() {
        return vipAdView != null && vipAdView.c();
    }

    private void showPayDialog() {
        // payPending makes the launch one-shot until onResume clears it.
        if (!payPending) {
            // When k.c() returns true, the video is only paused with a toast and payPending stays
            // false. Otherwise payPending is set before the goods check, so an episode without
            // goods still blocks later launches.
            if (com.bumptech.glide.k.c()) {
                videoView.pause();
                Toast.makeText(this, "请在TV端观看正片", Toast.LENGTH_LONG).show();
            } else {
                payPending = true;
                if (anthology == null || anthology.goods == null) {
                    return;
                }
                videoView.pause();
                // PayResultHandler finishes this activity once the pay screen checks a link.
                PayLogicActivity.start(this, anthology.goods,
                        DataUtil.getString(SpKey.USER_ID, null),
                        anthology.goods.getPic(""), new PayResultHandler(this));
            }
        }
    }

}
