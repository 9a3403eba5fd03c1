/*
 * Focusable ad card that, on confirm, reports the click once and then installs, downloads or
 * resumes the advertised app according to its download status. The ad data comes from the view tag
 * as a SeriesVideoAd.Extra, and the report details come from setReportInfo. The constructor
 * registers the view as its own focus callback and key handler, so focus and key events land in
 * the methods below.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.common.view.baseView.DelegatingLayout;
import com.tv.wellavex.common.view.baseView.FocusCallback;
import com.tv.wellavex.common.view.baseView.KeyHandler;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.InstallHelper;
import com.tv.wellavex.utils.appUtil.PackageHelper;

import java.io.File;

public class SeriesItemAdView extends DelegatingLayout implements KeyHandler, FocusCallback {

    private ImageView focusImageView;

    private DownloadListener downloadListener;

    private String reportUrl, reportSource;

    /**
     * Set by the first confirm after setReportInfo. For example, setReportInfo followed by two
     * confirms sends one report, and another setReportInfo lets the next confirm send again.
     */
    private boolean reported = false;

    public SeriesItemAdView(Context context) {
        this(context, null);
    }

    public SeriesItemAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesItemAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusCallback(this);
        setKeyHandler(this);
    }

    /**
     * Picks up the focus image by its id as children are attached; if no child has that id,
     * focusImageView stays null.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
        case R.id.view_series_video_item_focus_iv:
            focusImageView = (ImageView) child;
            break;
        default:
            break;
        }
    }

    @Override
    public final void onFocusGained() {
        FocusAnimator.scaleUp(this, 1.1f);
        k.a(focusImageView, R.drawable.ic_series_video_item_focus);
    }

    @Override
    public final void onLoseFocus() {
        FocusAnimator.scaleDown(this, 1.1f);
        k.a(focusImageView, -1);
    }

    @Override
    public final boolean onLeft() {
        return false;
    }

    @Override
    public final boolean onUp() {
        return false;
    }

    @Override
    public final boolean onRight() {
        return false;
    }

    @Override
    public final boolean onConfirm() {

        // the click is reported only once per bound ad
        if (!reported) {
            reported = true;
            ApiClient.reportAdClick(reportUrl, 1, reportSource);
        }
        // The report above runs first, so an ad with no tag or no app is still reported; a tag of
        // any other type makes this cast throw.
        SeriesVideoAd.Extra extra = (SeriesVideoAd.Extra) getTag();

        if (extra == null || extra.getApp() == null) {
            return false;
        }

        String pkgName = extra.getApp().getPackname();
        SeriesVideoAd.App app = extra.getApp();
        // An empty package name or an already installed app returns false, as does a missing app
        // above.
        if (TextUtils.isEmpty(pkgName) || PackageHelper.isPackageInstalled(TV_application.getInstance(), pkgName)) {
            return false;
        }

        // The status is looked up by package name and app id; statuses other than the three
        // handled here skip the switch and still return true.
        switch (DownloadAppStatusUtils.getInstance().getAppStatus(app.getPackname(), app.getAppid())) {
        case AppStatus_downloadTask_downloaded:
            // A finished download is installed from the file the download config gives for its
            // URL; if there is no file, nothing happens.
            File apkFile = DownloadConfig.getConfig().getDownloadFile(app.getDownurl(), TV_application.getInstance());
            if (apkFile != null) {
                InstallHelper.installApk(apkFile, app.getPackname(), true);
            }
            break;
        case AppStatus_downloadTask_idle:
            // The listener is told before the download is queued here or resumed in the paused
            // case.
            if (downloadListener != null) {
                downloadListener.onDownloadStart(app.getPackname());
            }
            k.d("正在下载应用");
            DownloadManager.getInstance(TV_application.getInstance()).add(buildDownloadEntry(app));
            break;
        case AppStatus_downloadTask_pause:
            try {
                if (downloadListener != null) {
                    downloadListener.onDownloadStart(app.getPackname());
                }
                k.d("正在下载应用");
                DownloadManager.getInstance(TV_application.getInstance()).resume(buildDownloadEntry(app));
            } catch (Exception e) {
                // a failed resume is ignored
            }
            break;
        default:
            break;
        }
        return true;
    }

    /**
     * A fresh entry is built from the app's fields on each call, so the idle and paused cases pass
     * entries with the same field values.
     */
    private static DownloadEntry buildDownloadEntry(SeriesVideoAd.App app) {
        return new DownloadEntry(app.getAppid(), app.getDownurl(), app.getApptitle(), app.getAppico(),
                app.getPackname(), app.getContent_length(), app.getMd5v(), app.getReurl(), app.getReurl2());
    }

    public final void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public final void setReportInfo(String reportUrl, String reportSource) {
        this.reportUrl = reportUrl;
        this.reportSource = reportSource;
        this.reported = false;
    }

    @Override
    public final boolean onBack() {
        return false;
    }
}
