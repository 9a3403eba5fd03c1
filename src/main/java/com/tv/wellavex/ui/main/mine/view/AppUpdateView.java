/*
 * Shows an app-update tile on the "mine" page: an icon, a message, a status line, a download
 * progress bar and a count badge. setAppInfo binds an AppInfo, takes its package name, builds a
 * DownloadEntry and registers an AppUpdateWatcher built on this view with the DownloadManager.
 * onDetachedFromWindow unregisters that watcher. refreshInstallStatus switches the tile between
 * installed and missing-or-outdated looks. onConfirm either launches the app or, from the stored
 * download status, installs, resumes or starts a download. onDownloadStatusChanged turns download
 * events into progress updates, restarts after an error and triggers installation on completion.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.ui.main.mine.model.AppInfo;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;
import com.tv.wellavex.utils.appUtil.InstallHelper;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.stat.EventTracker;

import java.io.File;

//首页-我的-APP更新
public class AppUpdateView extends MineFocusItem {

    private MarqueeTextView  statusView;
    private ImageView        iconView;
    private TextView         msgView;
    private View             bgView;
    private RelativeLayout   rootLayout;
    private PerProgress      progressBar;
    private AppUpdateCountView countView;

    private AppInfo   appInfo;
    private ItemUpdatable      listener;
    private ActionListener      parentListener;
    /**
     * Starts true and is updated by refreshInstallStatus. It decides whether onConfirm launches or
     * downloads, and whether handleKey shows the badge.
     */
    private boolean         installed       = true;
    private EnumAppStatus   appStatus       = null;
    /**
     * Built in setAppInfo. It is the entry that gets added, resumed, or re-added after an error,
     * and it is cleared on detach.
     */
    private DownloadEntry   downloadEntry;
    private DownloadManager downloadManager;
    private AppUpdateWatcher downloadObserver;
    /**
     * Set to a fixed package name by the two-argument constructor, then replaced by the AppInfo
     * package in setAppInfo. Used for status lookups and installs.
     */
    private String packageName;
    /**
     * Turns true after the first downloading event sets the bar's images; it is never reset in
     * this class.
     */
    private boolean         progressShown    = false; //下载progerss显示模式

    public AppUpdateView(Context context) {
        super(context);
        inflateView(R.layout.item_history_app_update_view);
    }

    public AppUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        packageName = "com.dangbeimarket";
        downloadObserver = new AppUpdateWatcher(this);
        inflateView(R.layout.item_history_app_update_view);
        countView = (AppUpdateCountView) findViewById(R.id
                .item_history_app_update_view_app_update_count_View);
        msgView = (TextView) findViewById(R.id.item_history_app_update_view_tv_app_update_msg);
        iconView = (ImageView) findViewById(R.id.item_history_app_update_view_iv_app_update);
        bgView = findViewById(R.id.item_history_app_update_view_v_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.item_history_app_update_view_rl_root);
        statusView = (MarqueeTextView) findViewById(R.id.item_history_app_update_view_tv_install_status);
        progressBar = (PerProgress) findViewById(R.id.item_history_app_update_view_pb);
        // The bar stays hidden until a download status or event shows it.
        progressBar.hidePercent(false);
        progressBar.setVisibility(INVISIBLE);

        msgView.setGravity(Gravity.CENTER);
        msgView.setTextColor(Color.parseColor("#eeeeee"));
        // The badge stays hidden until handleKey shows it for an app that is not installed.
        countView.setVisibility(GONE);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextColor(Color.parseColor("#999999"));

        com.bumptech.glide.l.a(rootLayout, 388, 420);
        com.bumptech.glide.l.a(bgView, 340, 366, 24, 27, 24, 27);
        com.bumptech.glide.l.a(msgView, 34.0f);
        com.bumptech.glide.l.b(msgView,-1,-2,0,300);
        com.bumptech.glide.l.b(iconView, 150, 150, 119, 97);
        com.bumptech.glide.l.b(countView, 36, 36, 225, 100);
        com.bumptech.glide.l.b(progressBar, 244, 17, 72, 355);
        com.bumptech.glide.l.b(statusView,-1,-2,0,345);
        com.bumptech.glide.l.a(statusView, 24.0f);

        registerFocusCallbacks();
    }

    /**
     * For a missing or outdated app, the icon and message drop to half alpha and the status text
     * is shown only if it has any. Download progress is re-queried when appInfo has an appid, so a
     * running download stays visible. Otherwise the tile returns to full alpha and the badge,
     * status and bar are hidden.
     */
    public final void refreshInstallStatus(String pkgName) {
        if (PackageHelper.isAppMissingOrOutdated(getContext(), pkgName)) {
            //uninstalled
            installed = false;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 0.5f);
            com.nineoldandroids.view.ViewHelper.setAlpha(msgView, 0.5f);
            // Empty status text leaves its visibility unchanged instead of forcing it hidden.
            if (!TextUtils.isEmpty(statusView.getText().toString())) {
                statusView.setVisibility(VISIBLE);
            }
            //检查是否有下载任务，有的话继续显示进度
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getAppid()))
                refreshDownloadProgress();
            else
                progressBar.setVisibility(INVISIBLE);
        } else {
            countView.setVisibility(View.GONE);
            //installed
            installed = true;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 1.0f);
            com.nineoldandroids.view.ViewHelper.setAlpha(msgView, 1.0f);
            if (statusView != null) {
                statusView.setText("");
                statusView.setVisibility(INVISIBLE);
            }
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 查询下载进度
     */
    private void refreshDownloadProgress() {
        // Requires appInfo to be set, because its appid is read here. A null status changes no
        // view.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, appInfo.getAppid());

        if (null != appStatus)
            switch (appStatus) {
                case AppStatus_downloadTask_wait://下载等待
                    // Waiting shows an empty bar: progress 0 out of 1.
                    progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.detail_install_pg2), BitmapFactory.decodeResource
                            (getContext().getResources(), R.drawable.detail_install_pg1), 1L, 0L);
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.INVISIBLE);
                    break;
                case AppStatus_downloadTask_downloaded://下载完成
                    // Downloaded shows a full bar: progress 1 out of 1.
                    progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.detail_install_pg2), BitmapFactory.decodeResource
                            (getContext().getResources(), R.drawable.detail_install_pg1), 1L, 1L);
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.INVISIBLE);
                    break;
                case AppStatus_downloadTask_downloading://下载任务中
                    // While downloading, the bar keeps the content already set by download events
                    // and is only made visible.
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.INVISIBLE);
                    break;
                default://其他情况，隐藏progress，有状态文字时显示状态文字
                    progressBar.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(statusView.getText().toString())) {
                        statusView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
    }

    public final void onDownloadStatusChanged(DownloadEntry downloadEntry) {
        // Statuses without a case here, such as a pause, change nothing.
        switch (downloadEntry.status) {
            case error:
                // An error deletes the entry by appid and re-adds this view's own downloadEntry,
                // so the download restarts from zero.
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, appInfo.getAppid());
                DownloadManager.getInstance(getContext()).add(this.downloadEntry);
                progressBar.setProgress(0L);
                break;
            case downloading:
                // Only the first downloading event sets the images. Later events update max and
                // progress, so total 1000 with current 250 gives a quarter-full bar.
                if (!progressShown) {
                    progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.detail_install_pg2), BitmapFactory.decodeResource
                            (getContext().getResources(), R.drawable.detail_install_pg1),
                            downloadEntry.totalLength, downloadEntry.currentLength);
                    progressShown = true;
                }
                progressBar.setMax(downloadEntry.totalLength);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(downloadEntry.currentLength);
                statusView.setVisibility(View.INVISIBLE);
                break;
            case completed:
                // The completion is reported only when the entry has a non-empty id.
                if (!TextUtils.isEmpty(downloadEntry.id))
                    ApiClient.reportDownloadCount("load completed", downloadEntry.id);

                progressBar.setContent(BitmapFactory.decodeResource(getContext().getResources(),
                        R.drawable.detail_install_pg2), BitmapFactory.decodeResource
                        (getContext().getResources(), R.drawable.detail_install_pg1), 1L, 1L);

                // The APK path is derived from the entry's URL. Installation is attempted only
                // when a file is returned.
                final File apkFile = DownloadConfig.getConfig().getDownloadFile
                        (downloadEntry.url, getContext());
                if (apkFile != null) {
                    boolean debug = CacheDirUtil.enabled;
                    InstallHelper.installApk(apkFile, downloadEntry
                            .packName, true);
                }
                break;
        }
    }

    public final void setAppInfo(AppInfo bean) {
        this.appInfo = bean;
        if (appInfo != null) {
            packageName = appInfo.getBaoming();
            // 1 means installed and up to date, 0 means missing or outdated. It picks white or
            // detail_text_color for the status text.
            int isInstalled = PackageHelper.isAppMissingOrOutdated(getContext(), packageName) ? 0 : 1;

            statusView.setTextColor(com.bumptech.glide.k.d(isInstalled != 0 ? R.color.white : R.color
                    .detail_text_color));

            downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
            setTag(appInfo.getBaoming());
            if (!TextUtils.isEmpty(statusView.getText().toString())) {
                statusView.setVisibility(VISIBLE);
            } else {
                statusView.setVisibility(INVISIBLE);
            }
            // This entry is what onConfirm adds or resumes and what the error path re-adds.
            downloadEntry = new DownloadEntry(appInfo.getAppid(), appInfo.getDownurl(),
                    appInfo.getApptitle(), appInfo.getAppico(), appInfo.getBaoming(), 0, appInfo
                    .md5v, appInfo.getReurl(), appInfo.getReurl2());
            refreshDownloadProgress();
            // Registered on each call with appInfo. Because downloadEntry is set just above,
            // onDetachedFromWindow will remove it.
            DownloadManager.getInstance(getContext()).addObserver(downloadObserver);

        }
    }

    @Override
    public boolean onConfirm() {
        // Launches by the fixed package name, not by packageName from AppInfo.
        if (installed) {
            Intent launchIntentForPackage = TV_application.getInstance().getPackageManager()
                    .getLaunchIntentForPackage("com.dangbeimarket");
            getContext().startActivity(launchIntentForPackage);
        } else {
            // With no AppInfo yet, the listener is asked to retry and a network message is shown.
            if (appInfo == null && listener != null) {
                listener.onRetry();
                com.bumptech.glide.k.d("网络较差，请稍后再试");
            } else {
                // The status is re-read at click time rather than taken from the cached appStatus.
                appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, appInfo.getAppid());
                switch (appStatus) {
                    // Already downloaded: installs from the file for the AppInfo download URL.
                    case AppStatus_downloadTask_downloaded:
                        boolean debug = CacheDirUtil.enabled;
                        final File apkFile = DownloadConfig.getConfig().getDownloadFile
                                (appInfo.getDownurl(), getContext());
                        if (apkFile != null) {
                            InstallHelper.installApk(apkFile, packageName, true);
                        }
                        break;
                    // Paused: resumes only when k.b() is true, otherwise shows the no-network
                    // message. Any exception from resume is printed and swallowed.
                    case AppStatus_downloadTask_pause:
                        try {
                            if (com.bumptech.glide.k.b()) {
                                downloadManager.resume(downloadEntry);
                            }  else {
                                com.bumptech.glide.k.d("暂无网络，请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Idle: adds the download and shows an empty bar at 0 of 1 in place of the
                    // status text, then drops into the default case's break.
                    case AppStatus_downloadTask_idle:
                        if (com.bumptech.glide.k.b()) {
                            downloadManager.add(downloadEntry);
                            getContext();
                            com.bumptech.glide.k.h(packageName);
                            progressBar.setContent(BitmapFactory.decodeResource(getContext()
                                    .getResources(), R.drawable.detail_install_pg2),
                                    BitmapFactory.decodeResource(getContext().getResources(), R
                                            .drawable.detail_install_pg1), 1L, 0L);
                            progressBar.setVisibility(View.VISIBLE);
                            statusView.setVisibility(View.INVISIBLE);
                        } else {
                            com.bumptech.glide.k.d("暂无网络，请稍后再试");
                        }
                    default:
                        break;
                }
            }
        }
        // Tracked on every confirm, whichever path ran; returning true consumes the key.
        EventTracker.getInstance().trackEvent("click_more_dangbeishichang");
        return true;
    }

    @Override
    public boolean onRight() {
        // Forwards action code 1 to the parent and always consumes the key, even with no listener.
        if (parentListener != null)
            parentListener.onAction(1);
        return true;
    }

    public final void setKeyHandler(ActionListener actionListener) {
        parentListener = actionListener;
    }

    /**
     * Only a missing or outdated app shows the badge. When installed, the badge is left alone, and
     * refreshInstallStatus hides it.
     */
    public final void handleKey(int count) {
        if (!installed) {
            countView.setVisibility(View.VISIBLE);
            countView.setCount(count);
        }
    }

    public final void hideStatus() {
        statusView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removal depends on downloadEntry having been set by setAppInfo. Nulling it means a
        // second detach does not try to remove the observer again.
        if (downloadEntry != null) {
            DownloadManager.getInstance(getContext()).removeObserver(downloadObserver);
            downloadEntry = null;
        }
    }

    public final void setListener(ItemUpdatable listener) {
        this.listener = listener;
    }

}
