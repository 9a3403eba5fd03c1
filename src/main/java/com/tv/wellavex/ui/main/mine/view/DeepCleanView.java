/*
 * Shows a tile for a helper app that can be downloaded, installed or opened from the page, and
 * keeps its progress bar and status text in step with that app's download. setAppInfo must run
 * first. It stores the AppInfo, takes the package name from it, builds the DownloadEntry, reads
 * the current status through updateProgress and registers downloadObserver with DownloadManager.
 * onPackageStateChanged and onDownloadEntryChanged then adjust alpha, bar and status text as
 * package state or entry status changes, and onConfirm acts on the status looked up at the moment
 * of the press. The observer is removed again in onDetachedFromWindow.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.xlog.XLog;
import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.ui.main.mine.model.AppInfo;
import com.tv.wellavex.utils.CacheDirUtil;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;
import com.tv.wellavex.utils.appUtil.InstallHelper;
import com.tv.wellavex.utils.appUtil.PackageHelper;
import com.tv.wellavex.utils.stat.EventTracker;

import java.io.File;

public class DeepCleanView extends MineFocusItem {
    /**
     * Asked to retry through onRetry when confirm is pressed before setAppInfo has supplied an
     * AppInfo.
     */
    private ItemUpdatable listener;
    private AppInfo appInfo;
    private DownloadManager downloadManager;
    private DownloadEntry downloadEntry;
    /**
     * Chooses what onConfirm does. True starts the launch intent of the fixed package; false takes
     * the download and install path. onPackageStateChanged sets it false when PackageHelper
     * reports the package missing or outdated and true otherwise, and it stays true until that
     * first call.
     */
    private boolean notInstalled = true;
    private static final String TAG = "DeepCleanView";
    private TextView titleView;
    private ImageView iconView;
    /**
     * Status last read from DownloadAppStatusUtils by updateProgress or onConfirm; it is null
     * until one of them runs.
     */
    private EnumAppStatus appStatus = null;
    private MarqueeTextView statusText;
    private PerProgress progressBar;
    /**
     * Set on the first downloading event so the bar's images are given only once; later events
     * only move max and progress. Nothing here resets it.
     */
    private boolean progressStarted = false;
    /**
     * Used by status lookups and installs until setAppInfo replaces it with the AppInfo's package.
     * The launch in onConfirm uses its own literal, not this field.
     */
    private String packageName = "com.dalsaria.zhushou";
    /**
     * Registered with DownloadManager on each setAppInfo call with a non-null info, and removed
     * when the view leaves the window.
     */
    private DeepCleanWatcher downloadObserver = new DeepCleanWatcher(this);
    
    public DeepCleanView(Context context) {
        this(context, null);
    }
    
    /**
     * Inflates the layout and looks up the child views. The bar starts hidden, so nothing about a
     * download shows until a status asks for it.
     */
    public DeepCleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(R.layout.item_history_deep_clean_view);
        
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.item_history_deep_clean_view_rl_root);
        com.bumptech.glide.l.a(rootLayout);
        
        iconView = (ImageView) findViewById(R.id.item_history_deep_clean_view_img);
        titleView = (TextView) findViewById(R.id.item_history_deep_clean_view_title_tv);
        statusText = (MarqueeTextView) findViewById(R.id.item_history_deep_clean_view_tv_install_status);
        progressBar = (PerProgress) findViewById(R.id.item_history_deep_clean_view_pb);
        progressBar.hidePercent(false);
        progressBar.setVisibility(View.INVISIBLE);
        setKeyHandler(this);
        registerFocusCallbacks();
    }
    
    /**
     * When the package is missing or outdated, dims icon and title to half alpha, shows any
     * non-empty status text and refreshes the bar. When the package is present, restores full
     * alpha and clears and hides both status text and bar.
     */
    public final void onPackageStateChanged(String packageName) {
        if (PackageHelper.isAppMissingOrOutdated(getContext(), packageName)) {
            notInstalled = false;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 0.5f);
            com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 0.5f);
            
            if (!TextUtils.isEmpty(statusText.getText().toString())) {
                statusText.setVisibility(VISIBLE);
            }
            
            // Without an app id there is nothing to look the status up by, so the bar is hidden
            // instead of queried.
            if (appInfo == null || TextUtils.isEmpty(appInfo.getAppid())) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                updateProgress();
            }
        } else {
            notInstalled = true;
            com.nineoldandroids.view.ViewHelper.setAlpha(iconView, 1.0f);
            com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 1.0f);
            
            if (statusText != null) {
                // Clearing the text also stops the later isEmpty checks in updateProgress and
                // setAppInfo from making it visible again.
                statusText.setText("");
                statusText.setVisibility(View.INVISIBLE);
            }
            
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Maps the stored download status for packageName and the app id onto the bar and status text.
     * It needs appInfo to be set, and a null status leaves both views as they are.
     */
    private void updateProgress() {
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, appInfo.getAppid());
        if (appStatus != null) {
            switch (appStatus) {
                case  AppStatus_downloadTask_downloaded:
                    // Passes 1 and 1, the same order as totalLength and currentLength for a
                    // downloading entry, so a finished download reads as complete.
                    progressBar.setContent(
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), 
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 
                            1, 1);
                    progressBar.setVisibility(VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                    break;

                case  AppStatus_downloadTask_wait:
                    // A queued task gets 1 and 0, an empty bar, so the tile shows that a download
                    // is pending.
                    progressBar.setContent(
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), 
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 
                            1, 0);
                    progressBar.setVisibility(VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                    break;

                // During a download the bar is only made visible; its values come from
                // onDownloadEntryChanged.
                case  AppStatus_downloadTask_downloading:
                    progressBar.setVisibility(VISIBLE);
                    statusText.setVisibility(View.INVISIBLE);
                    break;
                    
                // Any other status hides the bar and shows the status text only if it holds
                // something.
                default:
                    progressBar.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(statusText.getText().toString())) {
                        statusText.setVisibility(VISIBLE);
                    }
                    break;
            }
        }
    }
    
    /**
     * Handles one entry update. Only completed, downloading and error have actions; every other
     * status is ignored.
     */
    public final void onDownloadEntryChanged(DownloadEntry entry) {
        switch (entry.status) {
            case completed:
                // The completed download is reported only when the entry carries an id.
                if (!TextUtils.isEmpty(entry.id)) {
                    ApiClient.reportDownloadCount("load completed", entry.id);
                }
                progressBar.setContent(
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), 
                        BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 
                        1, 1);
                // Finds the downloaded APK from the entry's URL and installs it for the entry's
                // package. A null file skips the install and leaves the full bar showing.
                File apkFile = DownloadConfig.getConfig().getDownloadFile(entry.url, getContext());
                if (apkFile != null) {
                    boolean debug = CacheDirUtil.enabled;
                    InstallHelper.installApk(apkFile, entry.packName, true);
                }
                break; 
                
            case downloading:
                // On the first downloading event the images are set with the entry's lengths, for
                // example total 5,000,000 and current 0.
                if (!progressStarted) {
                    progressStarted = true;
                    progressBar.setContent(
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), 
                            BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 
                            entry.totalLength, entry.currentLength);
                }
                // Each event sets max before progress. For example, current 2,500,000 against
                // total 5,000,000 shows the bar half full.
                progressBar.setMax(entry.totalLength);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(entry.currentLength);
                statusText.setVisibility(View.INVISIBLE);
                break;
                
            case error:
                // The entry for this app id is deleted and the prepared downloadEntry is added
                // again. This relies on setAppInfo having set appInfo and downloadEntry.
                DownloadManager.getInstance(getContext()).deleteDownloadEntry(true, appInfo.getAppid());
                DownloadManager.getInstance(getContext()).add(downloadEntry);
                progressBar.setProgress(0);
                break;
    
            default:
                break;
        }
    }
    
    /**
     * Binds the tile to an app. A null info only clears appInfo and changes nothing else.
     */
    public final void setAppInfo(AppInfo info) {
        this.appInfo = info;
        if (info != null) {
            XLog.log(TAG, info.toString());
            this.packageName = info.getBaoming();
            this.downloadManager = DownloadManager.getInstance(getContext().getApplicationContext());
            setTag(info.getBaoming());
            // Non-empty status text is shown. Its color resource is white when PackageHelper says
            // the package is present and current, and the detail text color when it is missing or
            // outdated.
            if (!TextUtils.isEmpty(statusText.getText().toString())) {
                statusText.setVisibility(VISIBLE);
                statusText.setTextColor(com.bumptech.glide.k.d(
                        !PackageHelper.isAppMissingOrOutdated(getContext(), packageName)
                        ? R.color.white : R.color.detail_text_color));
            } else {
                statusText.setVisibility(View.INVISIBLE);
            }
            // The entry is built from the AppInfo on each call. onConfirm's add and resume, and
            // the retry in onDownloadEntryChanged, all reuse it.
            downloadEntry = new DownloadEntry(info.getAppid(), info.getDownurl(), info.getApptitle(), info.getAppico(), 
                    info.getBaoming(), 0, info.md5v, info.getReurl(), info.getReurl2());
            updateProgress();
            // Registration happens after updateProgress, so the bar already shows the stored
            // status before any update arrives.
            DownloadManager.getInstance(getContext()).addObserver(downloadObserver);
        }
    }
    
    public final void hideStatus() {
        statusText.setVisibility(View.INVISIBLE);
    }
    
    public final void setListener(ItemUpdatable listener) {
        this.listener = listener;
    }
    
    /**
     * Records the click event whichever branch runs and always returns true, so the key is
     * consumed.
     */
    @Override
    public final boolean onConfirm() {
        // With notInstalled true, opens the fixed package only if the system returns a launch
        // intent for it; otherwise nothing happens.
        if (notInstalled) {
            PackageManager manager = TV_application.getInstance().getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage("com.dalsaria.zhushou");
            if (intent != null) {
                getContext().startActivity(intent);
            }
        } else if (appInfo == null && listener != null) {
            listener.onRetry();
            com.bumptech.glide.k.d("应用未装载完毕，请稍候");
        } else {
            // Re-reads the status at press time instead of trusting the cached appStatus.
            appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(packageName, appInfo.getAppid());
            switch (appStatus) {
                case  AppStatus_downloadTask_downloaded:
                    // 安装应用
                    boolean debug = CacheDirUtil.enabled;
                    // The APK is located from appInfo's download URL and installed for
                    // packageName; a null file does nothing.
                    File apkFile = DownloadConfig.getConfig().getDownloadFile(appInfo.getDownurl(), getContext());
                    if (apkFile != null) {
                        InstallHelper.installApk(apkFile, packageName, true);
                    } 
                    break;

                case  AppStatus_downloadTask_idle:
                    // 下载应用
                    if (com.bumptech.glide.k.b()) {
                        downloadManager.add(downloadEntry);
                        getContext();
                        com.bumptech.glide.k.h(packageName);
                        progressBar.setContent(
                                BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg2), 
                                BitmapFactory.decodeResource(getContext().getResources(), R.drawable.detail_install_pg1), 
                                1, 0);
                        progressBar.setVisibility(VISIBLE);
                        statusText.setVisibility(View.INVISIBLE);
                    } else {
                        com.bumptech.glide.k.d("暂无网络，请稍后再试");
                    }
                    break;

                case  AppStatus_downloadTask_pause:
                    // 暂停后重新下载
                    try {
                        // A paused download resumes the prepared entry. Any exception from resume
                        // is caught and printed, so the click event is still recorded.
                        if (com.bumptech.glide.k.b()) {
                            downloadManager.resume(downloadEntry);
                        } else {
                            com.bumptech.glide.k.d("暂无网络，请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Other statuses, including waiting and downloading, do nothing on a press.
                default:
                    break;
            }
        }
        
        EventTracker.getInstance().trackEvent("click_more_dangbeizhushou");
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // setAppInfo registers the watcher again when the page is shown.
        DownloadManager.getInstance(getContext()).removeObserver(downloadObserver);
    }
}
