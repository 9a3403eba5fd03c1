/*
 * Drives one player entry on a video detail screen. It picks the download URL, records whether the
 * external player app is unsupported, needs downloading or is installed, and on play it either
 * launches the app, opens an episode picker, downloads and installs the app, or shows an update
 * dialog. The constructor sets appStatus through updateAppStatus, and onPlayAction switches on
 * that value, so updateAppStatus must run again after installs for the state to stay current. For
 * in-app playback, reportPlayStat passes this presenter as the callback to RelatedVideoPresenter.
 * The anthology, payment, login, order and pay-dialog callbacks then share currentAnthology,
 * anthologies, videoPresenter and selectedGoods. Download updates come in through
 * onDownloadStatusChanged and go out to the registered DownloadCallback listeners.
 */
package com.tv.wellavex.ui.video.detail.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.tv.wellavex.utils.ChannelHelper;
import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.duanyouyings.jzp.R;
import com.wellavex.provider.dal.checksum.Checksum;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.Anthology.GoodsBean;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.database.PlayerVisitDao;
import com.tv.wellavex.ui.login.LoginSuccessListener;
import com.tv.wellavex.ui.login.QrLoginDialog;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.pay.dialog.PayVideoListener;
import com.tv.wellavex.ui.video.detail.AnthologyCallback;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.callback.AnthologyPlayCallback;
import com.tv.wellavex.ui.video.detail.callback.EpisodeDetailCallback;
import com.tv.wellavex.ui.video.detail.presenter.RelatedVideoPresenter;
import com.tv.wellavex.ui.video.detail.dialog.AnthologyDialog;
import com.tv.wellavex.ui.video.detail.dialog.EpisodeDialog;
import com.tv.wellavex.ui.video.detail.dialog.OnAnthologyClickListener;
import com.tv.wellavex.ui.video.detail.dialog.VersionErrorDialog;
import com.tv.wellavex.ui.video.detail.view.PlayerItemView;
import com.tv.wellavex.ui.video.playvideo.PaymentRequester;
import com.tv.wellavex.ui.video.playvideo.PaymentView;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.AppConstants;
import com.tv.wellavex.utils.IntentLauncher;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;
import com.tv.wellavex.utils.appUtil.InstallHelper;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.appUtil.SupportedApps;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;
import com.tv.wellavex.utils.stat.VideoPlayStats;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DetailPlayerPresenter implements LoginSuccessListener, PayVideoListener, OnAnthologyClickListener, AnthologyCallback, PaymentView {
    /**
     * Types that play inside this app. For these types isPlayerMissing returns false without
     * checking any package.
     */
    private static final int[] playTypes = {0, 35};
    //应用状态：不支持的播放器
    private static final int AppStatus_noneApp = 1;
    //应用状态：需下载播放器
    private static final int AppStatus_downloadApp = 2;
    //应用状态：播放器已安装
    private static final int AppStatus_installedApp = 3;
    /**
     * Package-visible and cast to Activity by AppUpdateCallback, finishActivity and
     * onOrderCreated, so these paths expect an Activity here.
     */
    Context context;
    private PlayerItemDetailData playerItemDetailData;
    /**
     * Created lazily by the first payment path that needs it. onVipPrevueInfo uses it without a
     * null check, relying on playSelectedAnthology having created it first.
     */
    private PaymentRequester videoPresenter;
    private QrLoginDialog loginDialog;
    private PayVideoDialog payDialog;
    /**
     * Prevue type from the last onVipPrevueInfo, reused when onPaymentInfo starts a prevue
     * playback.
     */
    private String vipType;
    private AnthologyPlayCallback listener;
    /**
     * Set only when a VIP order is requested. onPayClick refuses to proceed without it.
     */
    private GoodsBean selectedGoods;
    private String playUrl;
    private List<Anthology> anthologies;
    private Anthology currentAnthology;
    /**
     * Grid position sent with every page hit. It stays 0 until setPosition is called.
     */
    private int rowIndex;
    private int columnIndex;
    private int appStatus; //应用安装状态
    /**
     * False while an external player is missing or outdated; recomputed on each updateAppStatus.
     */
    private boolean enabled = true;
    private MessageCallback downloadListener;
    /**
     * A set, so registering the same listener twice still yields one callback per event.
     */
    private Set<DownloadCallback> statusListeners = new HashSet<>();
    private DownloadManager downloadManager;
    private String downloadUrl;
    /**
     * Built once by getDownloadEntry, then reused for add, resume and the re-add after an error.
     */
    private DownloadEntry downloadEntry;
    private PlayerVisitDao downloadRecord;
    /**
     * Package-visible so EpisodeSelectCallback can forward picked episodes to it.
     */
    EpisodeDetailCallback episodeListener;

    /**
     * The package name may be rewritten here before updateAppStatus runs, so SupportedApps,
     * install checks and the download entry all see the substituted name.
     */
    public DetailPlayerPresenter(@NonNull PlayerItemDetailData playerItemDetailData, Context context, EpisodeDetailCallback listener) {
        this.playerItemDetailData = playerItemDetailData;
        this.context = context;
        this.episodeListener = listener;

        downloadRecord = new PlayerVisitDao(context);
        downloadManager = DownloadManager.getInstance(TV_application.getInstance());

        String channel = ChannelHelper.getChannel();
        // For the checked channel, one player package that also has a non-empty channel URL is
        // swapped: both the download URL and the package name change.
        if ("boshilian0".equals(channel) && "com.gitvdemo.video".equals(playerItemDetailData.getInfo().getPackname())
                && !TextUtils.isEmpty(playerItemDetailData.getInfo().getBoshilian0_downurl())) {
            downloadUrl = playerItemDetailData.getInfo().getBoshilian0_downurl();
            playerItemDetailData.getInfo().setPackname("com.gitvdemobsl.video");
        } else if (ChannelHelper.getChannel().startsWith("inphic") && "com.gitvdemo.video".equals(playerItemDetailData.getInfo().getPackname())
                    && !TextUtils.isEmpty(playerItemDetailData.getInfo().getYingfeike0_downurl())) {
            // Channels with the checked prefix get the same swap, using their own URL field and
            // package name.
            downloadUrl = playerItemDetailData.getInfo().getYingfeike0_downurl();
            playerItemDetailData.getInfo().setPackname("com.gitvdemoyfk.video");
        } else {
            // Default case: the normal download URL is used and the package name is left
            // unchanged.
            downloadUrl = playerItemDetailData.getInfo().getDownurl();
        }
        // No visit counting or launch at construction; only enabled, appStatus and a listener
        // reset.
        updateAppStatus(false, false);
        // Entries with outType 5 run reportPlayStat as soon as the presenter is built, without any
        // play action.
        if (playerItemDetailData.getOutType() == 5) {
            reportPlayStat();
        }
    }

    public final PlayerItemDetailData getPlayerItemDetailData() {
        return playerItemDetailData;
    }

    public final void setListener(AnthologyPlayCallback listener) {
        this.listener = listener;
    }

    public final void setPosition(int rowIndex, int columnIndex) {
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    public final int getRowIndex() {
        return rowIndex;
    }

    /**
     * needHit and openApp apply only when the player is present. needHit counts a visit for the
     * package, and openApp also requires needHit before it launches the detail page.
     */
    public final void updateAppStatus(boolean needHit, boolean openApp) {
        if (isPlayerMissing()) {
            enabled = false;
        } else {
            enabled = true;
            if (needHit) {
                if (downloadRecord != null) {
                    PlayerItemInfoDetailData appItemInfoBean = playerItemDetailData.getInfo();
                    if (appItemInfoBean != null) {
                        // Example: a stored count of 4 becomes 5. A package without a record is
                        // inserted with count 1.
                        if (downloadRecord.hasPlayerRecord(appItemInfoBean.getPackname())) {
                            long visitTimes = downloadRecord.getPlayerVisitTime(appItemInfoBean.getPackname());
                            visitTimes++;
                            downloadRecord.updatePlayerVisitTime(appItemInfoBean.getPackname(), visitTimes);
                        } else {
                            downloadRecord.insertPlayerRecord(appItemInfoBean.getPackname(), appItemInfoBean.getApptitle(), appItemInfoBean.getAppid(),
                                    appItemInfoBean.getAppcode(), appItemInfoBean.getApptype(), appItemInfoBean.getMd5v(), appItemInfoBean.getBanben(),
                                    appItemInfoBean.getAppico(), appItemInfoBean.getDownurl(), 1);
                        }
                    }
                }
                if (openApp) {
                    try {
                        IntentLauncher.launchDetailPage(context, playerItemDetailData, playerItemDetailData.getAid(), playerItemDetailData.getTitle(), playerItemDetailData.getImg(), true, playerItemDetailData.getType());
                    } catch (Exception e) {
                        Log.e(DetailPlayerPresenter.class.getSimpleName(), "initInstallStatus", e);
                    }
                }
            }
        }
        // Status rules: a package outside SupportedApps is 1 whatever its install state. A
        // supported one is 2 if missing or outdated, otherwise 3. An exception leaves the previous
        // value in place.
        try {
            if (SupportedApps.getSupportedApps().contains(playerItemDetailData.getInfo().getPackname())) {
                if (isPlayerMissing()) {
                    appStatus = AppStatus_downloadApp;
                } else {
                    appStatus = AppStatus_installedApp;
                }
            } else {
                appStatus = AppStatus_noneApp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are told to reset so that any download UI they hold matches the recomputed
        // status.
        for (DownloadCallback listener : statusListeners) {
            listener.onReset();
        }
    }

    public final int getAppStatus() {
        return appStatus;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Uses the first item of the first episode page, or null when there are no pages. With showTip
     * false, an installed app with episodes opens the EpisodeDialog.
     */
    public final void playFirstEpisode() {
        onPlayAction(false, playerItemDetailData.getEpisode() != null && !playerItemDetailData.getEpisode().isEmpty()
                ? (DetailEpisodeData) ((DetailEpisodePageData) playerItemDetailData.getEpisode().get(0)).getItems().get(0) : null);
    }

    /**
     * Same episode choice as playFirstEpisode, but passes showTip true, so an installed app with
     * episodes sends the episode straight to episodeListener instead of opening the picker.
     */
    public final void playFirstEpisodeForced(boolean showTip) {
        onPlayAction(true, playerItemDetailData.getEpisode() != null && !playerItemDetailData.getEpisode().isEmpty()
                ? (DetailEpisodeData) ((DetailEpisodePageData) playerItemDetailData.getEpisode().get(0)).getItems().get(0) : null);
    }

    /**
     * Reports the click, then branches. Type 0 plays inside this app through reportPlayStat. Other
     * types act on appStatus as of the last updateAppStatus. showTip selects direct episode
     * playback over the picker and enables the download messages.
     */
    public final void onPlayAction(boolean showTip, DetailEpisodeData episodeItemDetailData) {
        // Items carrying a recommendation page id are reported as recommended; all others as
        // unrecommended.
        if (!TextUtils.isEmpty(playerItemDetailData.getTj_pgid())) {
            ApiClient.reportDetailSuggest("upRecommendMovie", DataUtil.getString(SpKey.USER_ID, ""), playerItemDetailData.getAid(), "2", playerItemDetailData.getTj_pgid(), playerItemDetailData.getCid());
        } else {
            ApiClient.reportPageView("upUnRecommendMovie", DataUtil.getString(SpKey.USER_ID, ""), playerItemDetailData.getAid(), "2", playerItemDetailData.getCid());
        }
        String aid = playerItemDetailData.getAid();
        playerItemDetailData.getCid();
        playerItemDetailData.getTitle();
        // Hit kind: VIP wins over prevue. For example, vip "1" with prevue "1" reports 2, prevue
        // alone reports 3, and anything else reports 1.
        ApiClient.reportPageHit(aid, playerItemDetailData.getType(),
            isVip() ? 2 : (isPrevue() ? 3 : 1), //3:预告
            rowIndex, columnIndex);
        if (playerItemDetailData.getType() == 0) {
            reportPlayStat();
        } else {
            switch (appStatus) {
                case AppStatus_installedApp:
                    if (downloadRecord != null) {
                        PlayerItemInfoDetailData appItemInfoBean = playerItemDetailData.getInfo();
                        if (appItemInfoBean != null) {
                            if (downloadRecord.hasPlayerRecord(appItemInfoBean.getPackname())) {
                                long visitTimes = downloadRecord.getPlayerVisitTime(appItemInfoBean.getPackname());
                                visitTimes++;
                                downloadRecord.updatePlayerVisitTime(appItemInfoBean.getPackname(), visitTimes);
                            } else {
                                downloadRecord.insertPlayerRecord(appItemInfoBean.getPackname(), appItemInfoBean.getApptitle(), appItemInfoBean.getAppid(),
                                        appItemInfoBean.getAppcode(), appItemInfoBean.getApptype(), appItemInfoBean.getMd5v(), appItemInfoBean.getBanben(),
                                        appItemInfoBean.getAppico(), appItemInfoBean.getDownurl(), 1);
                            }
                        }
                    }
                    // Without episode pages the player is launched directly. With pages, the
                    // episode is either forwarded or picked in a dialog, but only if
                    // episodeListener is set.
                    if (playerItemDetailData.getEpisode() == null || playerItemDetailData.getEpisode().isEmpty()) {
                        try {
                            k.d("正在打开播放器");
                            IntentLauncher.launchDetailPage(context, playerItemDetailData, playerItemDetailData.getAid(), playerItemDetailData.getTitle(), playerItemDetailData.getImg(), true, playerItemDetailData.getType());
                        } catch (Exception e) {
                            Log.e(PlayerItemView.class.getSimpleName(), "key_ok", e);
                        }
                    } else {
                        if (episodeListener != null) {
                            if (showTip) {
                                episodeListener.onResult(episodeItemDetailData, playerItemDetailData);
                            } else {
                                EpisodeDialog dialog = new EpisodeDialog(context, R.style.BaseDialog, playerItemDetailData.getEpisode());
                                dialog.listener = new EpisodeSelectCallback(this);
                                dialog.show();
                            }
                        }
                    }
                    break;
                case AppStatus_noneApp:
                    // Unsupported player: the dialog offers an app update through
                    // AppUpdateCallback. Its window is adjusted after show() to 80% opacity, a
                    // size from l.b and l.c, centered, on a transparent background.
                    VersionErrorDialog dialog = new VersionErrorDialog(context);
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.alpha = 0.8f;
                    params.width = l.b(670);
                    params.height = l.c(400);
                    params.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
                    dialog.setCallback(new AppUpdateCallback(this));
                    break;
                case AppStatus_downloadApp:
                    // Tells the host which package is involved before the task state is checked.
                    if (downloadListener != null) {
                        downloadListener.onMessage(playerItemDetailData.getInfo().getPackname());
                    }
                    DownloadAppStatusUtils.getInstance();
                    // The state of the existing download task decides the action. States not
                    // listed below do nothing.
                    EnumAppStatus status = DownloadAppStatusUtils.getAppStatus(playerItemDetailData.getInfo().getPackname(), playerItemDetailData.getInfo().getAppid());
                    switch (status) {

                        // No task yet: the cached entry is queued.
                        case AppStatus_downloadTask_idle:
                            if (showTip) {
                                k.d(k.b() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                            }
                            downloadManager.add(getDownloadEntry());
                            k.h(playerItemDetailData.getInfo().getPackname());
                            break;
                        // Paused: the same entry is resumed. Any failure is swallowed, so the
                        // click then has no effect.
                        case AppStatus_downloadTask_pause:
                            try {
                                if (showTip) {
                                    k.d(k.b() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                                }
                                downloadManager.resume(getDownloadEntry());
                            } catch (Exception ignored) {
                            }
                            break;
                        // A finished file is installed only if its MD5 matches the expected value.
                        // On a mismatch or a read error, the file and the task are deleted, the
                        // status is set back to download, and onPlayAction runs again so the task
                        // state is looked up afresh.
                        case AppStatus_downloadTask_downloaded:
                            File file = DownloadConfig.getConfig().getDownloadFile(downloadUrl, context);
                            try {
                                String md5 = Checksum.computeMd5(file);
                                if (playerItemDetailData.getInfo().getMd5v().equals(md5)) {
                                    InstallHelper.installApk(file, playerItemDetailData.getInfo().getPackname(), true);
                                } else {
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, playerItemDetailData.getInfo().getAppid());
                                    appStatus = AppStatus_downloadApp;
                                    onPlayAction(showTip, episodeItemDetailData);
                                }
                            } catch (Exception e) {
                                if (file != null && file.exists()) {
                                    file.delete();
                                }
                                DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, playerItemDetailData.getInfo().getAppid());
                                appStatus = AppStatus_downloadApp;
                                onPlayAction(showTip, episodeItemDetailData);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Flags are the string "1"; null or any other value means false. The same rule holds for
     * isPrevue, and for isSpecialMovie with its category id.
     */
    public final boolean isVip() {
        return "1".equals(playerItemDetailData.getVip());
    }

    public final boolean isPrevue() {
        return "1".equals(playerItemDetailData.getPrevue());
    }

    public final boolean isSpecialMovie() {
        return "1971".equals(playerItemDetailData.getCid());
    }

    // 类型不在 playTypes 中且播放器应用需要下载时返回 true
    private boolean isPlayerMissing() {
        // Example: type 35 is in playTypes, so this returns false without a package check; type 7
        // falls through to the package check.
        boolean flag = false;
        for (int type : playTypes) {
            if (type == playerItemDetailData.getType()) {
                flag = true;
                break;
            }
        }
        return !flag && PackageHelper.isAppMissingOrOutdated(context, playerItemDetailData.getInfo().getPackname());
    }

    /**
     * Built lazily from the info fields and the downloadUrl chosen in the constructor. Later
     * changes to the info do not reach the cached entry.
     */
    public final DownloadEntry getDownloadEntry() {
        if (downloadEntry == null) {
            downloadEntry = new DownloadEntry(playerItemDetailData.getInfo().getAppid(), downloadUrl, playerItemDetailData.getTitle(),
                    playerItemDetailData.getInfo().getAppico(), playerItemDetailData.getInfo().getPackname(), playerItemDetailData.getInfo().getContent_length(),
                    playerItemDetailData.getInfo().getMd5v(), playerItemDetailData.getInfo().getReurl(), playerItemDetailData.getInfo().getReurl2());
        }
        return downloadEntry;
    }

    /**
     * Bumps the global visit counter kept under a fixed key, e.g. 9 becomes 10. It then starts a
     * related-video fetch with this presenter as the callback and sends the click statistics.
     */
    private void reportPlayStat() {
        long visitTimes = downloadRecord.getPlayerVisitTime(AppConstants.KEY_PLAYER_VISIT);
        visitTimes++;
        downloadRecord.updatePlayerVisitTime(AppConstants.KEY_PLAYER_VISIT, visitTimes);
        new RelatedVideoPresenter(this).fetchRelatedVideos(context, playerItemDetailData.getAid());
        EventTracker.getInstance();
        EventTracker.trackEvent("APP_wellavex");
        VideoPlayStats.reportVideoClickWithSource(playerItemDetailData.getAid(), playerItemDetailData.getTitle(), playerItemDetailData.getType());
    }

    @Override
    public final void onAnthologyLoaded(List<Anthology> anthologies) {
        // Null or empty results are ignored. A single anthology plays at once, while several open
        // a picker whose choice returns through onAnthologyClick. The list is kept for index
        // lookups and for VideoActivity.
        if (anthologies != null && !anthologies.isEmpty()) {
            this.anthologies = anthologies;
            if (anthologies.size() == 1) {
                currentAnthology = anthologies.get(0);
                playSelectedAnthology();
            } else if (anthologies.size() > 1) {
                AnthologyDialog dialog = new AnthologyDialog(context, R.style.BaseDialog, anthologies, playerItemDetailData.getAnthologyDao());
                dialog.listener = this;
                dialog.show();
            }
        }
    }

    /**
     * A VIP anthology first requests prevue info by goods id, answered in onVipPrevueInfo. Others
     * request payment info directly with the stored user id, which is "0" when none is saved.
     */
    private void playSelectedAnthology() {
        if (videoPresenter == null) {
            videoPresenter = new PaymentRequester(this);
        }
        if (currentAnthology != null) {
            String uid = DataUtil.getString(SpKey.USER_ID, "0");
            if ("1".equals(currentAnthology.is_vip)) {
                videoPresenter.requestVipPrevue(currentAnthology.goods.getpId());
            } else {
                videoPresenter.requestPaymentInfo(currentAnthology.id, uid);
            }
        }
    }

    @Override
    public final void onPaymentInfo(PaymentVideoInfo videoInfo, boolean isVip, String playUrlHd) {
        if (currentAnthology != null) {
            String errorCode = videoInfo.error_code;
            if ("0".equals(errorCode)) {
                PaymentVideoInfo.LinkBean link = videoInfo.link;
                // The three returned links fill playUrlFhd, playUrlHd and playUrlSt, in that
                // order.
                currentAnthology.playUrlFhd = link.eplink_hq;
                currentAnthology.playUrlHd = link.eplink_sd;
                currentAnthology.playUrlSt = link.eplink_st;
                if (anthologies != null) {
                    // With a loaded list, playback starts at the current item's index, but only
                    // when the host is a DetailActivity; otherwise nothing is started.
                    int selectedIndex = anthologies.indexOf(currentAnthology);
                    if (context instanceof DetailActivity) {
                        VideoActivity.startForResult((Activity) context, anthologies, selectedIndex);
                    }
                } else {
                    VideoActivity.start(context, currentAnthology);
                }
            } else if ("1".equals(errorCode)) {
                if (playUrlHd != null) {
                    currentAnthology.playUrlHd = playUrlHd;
                    currentAnthology.goods.setPic(playerItemDetailData.getImg());
                    VideoActivity.startWithPrevue(context, vipType, currentAnthology);
                } else {
                    if (videoPresenter == null) {
                        videoPresenter = new PaymentRequester(this);
                    }
                    if ("1".equals(currentAnthology.is_vip)) {
                        // Kept for onPayClick, which requires both these goods and the playUrl
                        // from onOrderCreated.
                        selectedGoods = currentAnthology.goods;
                        String uid = DataUtil.getString(SpKey.USER_ID, null);
                        String userName = DataUtil.getString(SpKey.USER_NAME, null);
                        videoPresenter.createOrder(selectedGoods.pId, selectedGoods.pName, selectedGoods.pDesc, selectedGoods.pPrice, uid, userName, selectedGoods.validPeriod);
                    } else {
                        k.d("视频狗带了，请重新尝试！");
                        finishActivity();
                    }
                }
            } else if ("2".equals(errorCode)) {
                k.d("视频狗带了，请重新尝试！");
                finishActivity();
            }
        }
    }

    /**
     * Closes the host screen. A context that cannot be cast is caught and logged instead.
     */
    private void finishActivity() {
        try {
            ((Activity) context).finish();
        } catch (Exception e) {
            Log.e(context.getClass().getSimpleName(), "视频狗带了，请重新尝试！", e);
        }
    }

    @Override
    public final void onOrderCreated(String playUrl) {
        // Ignored while the host is finishing. Otherwise the play URL is stored for onPayClick and
        // the pay dialog is shown with the current goods and image.
        if (!((Activity) context).isFinishing()) {
            this.playUrl = playUrl;
            payDialog = new PayVideoDialog(context, R.style.CustomDialog, 1800000L);
            payDialog.setListener(this);
            payDialog.show();
            payDialog.setImageUrl(playerItemDetailData.getImg());
            payDialog.bindGoods(currentAnthology.goods);
        }
    }

    @Override
    public final void onVipPrevueInfo(VipPrevueInfo vipPrevueInfo) {
        // Type "0" needs a user: with no id (empty or "0"), the QR login opens and onLoginSuccess
        // resumes the request. Types "1" and "2" play the prevue link directly for guests; for
        // users, the link is sent with a payment request. Other types are ignored.
        vipType = vipPrevueInfo.getType();
        if (vipType != null) {
            switch (vipType) {
                case "0":
                    String uid = DataUtil.getString(SpKey.USER_ID, "0");
                    if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
                        loginDialog = new QrLoginDialog(context, R.style.FullDialog, true);
                        loginDialog.show();
                        loginDialog.setLoginSuccessListener(this);
                    } else {
                        videoPresenter.requestPaymentInfo(currentAnthology.id, uid);
                    }
                    break;
                case "1":
                case "2":
                    String type = vipType;
                    String url = vipPrevueInfo.getLink();
                    String _uid = DataUtil.getString(SpKey.USER_ID, "0");
                    if (TextUtils.isEmpty(_uid) || "0".equals(_uid)) {
                        currentAnthology.playUrlHd = url;
                        currentAnthology.goods.setPic(playerItemDetailData.getImg());
                        VideoActivity.startWithPrevue(context, type, currentAnthology);
                    } else {
                        videoPresenter.requestPaymentVideoInfo(currentAnthology.id, _uid, false, url);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onAnthologyClick(Anthology anthology) {
        currentAnthology = anthology;
        playSelectedAnthology();
    }

    @Override
    public void onLoginSuccess() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        String uid = DataUtil.getString(SpKey.USER_ID, null);
        if (videoPresenter == null) {
            videoPresenter = new PaymentRequester(this);
        }
        videoPresenter.requestPaymentInfo(currentAnthology.id, uid);
    }

    @Override
    public void onPayClick() {
        // Runs only once an order URL, VIP goods and a listener all exist. With no loaded list, a
        // one-item list is built, so the index is 0.
        if (listener != null && selectedGoods != null && !TextUtils.isEmpty(playUrl)) {
            int selectedIndex;
            if (anthologies == null) {
                anthologies = new ArrayList<>();
                anthologies.add(currentAnthology);
                selectedIndex = 0;
            } else {
                selectedIndex = anthologies.indexOf(currentAnthology);
            }
            if (payDialog != null) {
                payDialog.dismiss();
            }
            listener.onResult(anthologies, selectedIndex, playUrl);
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * A completed download is verified and installed 500 ms later, on a Handler bound to the
     * calling thread's Looper. An error deletes the task and queues the cached entry again. Every
     * update is then forwarded to the status listeners.
     */
    public final void onDownloadStatusChanged(Context context, DownloadEntry entry) {
        switch (entry.status) {
            case completed:
                new Handler().postDelayed(new DownloadCompleteTask(this, entry, context), 500);
                break;
            case error:
                DownloadManager downloadManager = DownloadManager.getInstance(context);
                downloadManager.deleteDownloadEntry(true, playerItemDetailData.getInfo().getAppid());
                downloadManager.add(getDownloadEntry());
                break;
        }
        for (DownloadCallback listener : statusListeners) {
            listener.onEntryChanged(entry);
        }
    }

    public final void setDownloadListener(MessageCallback downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * A listener stays referenced until it is removed. It receives onReset from updateAppStatus
     * and onEntryChanged for each download update.
     */
    public final void addStatusListener(DownloadCallback listener) {
        statusListeners.add(listener);
    }

    public final void removeStatusListener(DownloadCallback listener) {
        statusListeners.remove(listener);
    }
}
