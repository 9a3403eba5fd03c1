/*
 * Dialog that offers to download or install the app described by a CommonCengjValEntity, with all
 * views built in code. onCreate reads the app's status once and starts the dialog as a "download"
 * button, a progress bar, or an "install" button. A click either installs the finished APK or
 * queues a new DownloadEntry. Between onStart and onStop a DownloadWatcher observes the download
 * manager and drives progress and the final install. It reads the package-private fields to do so.
 */
package com.tv.wellavex.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dangbeimarket.downloader.DownloadConfig;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.DataWatcher;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.CommonCengjValEntity;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;
import com.tv.wellavex.utils.appUtil.InstallHelper;

import java.io.File;

public final class DownloadDialog extends Dialog
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Package-private because DownloadWatcher reads the entity, the views, downloadKey,
     * progressShown and activity directly.
     */
    CommonCengjValEntity entity;
    private LeanbackRelativeLayout leanbackLayout;

    Button actionButton;
    PerProgress progressBar;

    private TextView titleView;
    private ImageView iconView;
    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;

    /**
     * Holds the app id. The watcher ignores every download entry whose id differs from this.
     */
    String downloadKey = "";

    DownloadEntry downloadEntry;

    private DownloadManager downloadManager;

    /**
     * Set by the watcher on the first downloading update, so the progress bar is set up only once
     * per dialog.
     */
    boolean progressShown = false;

    Activity activity;

    private EnumAppStatus appStatus = null;


    public DownloadDialog(Activity contex, int installorupdata, CommonCengjValEntity entity) {
        super(contex, R.style.CustomDialog);
        activity = contex;
        this.entity = entity;
        // entity and its getApp() result must be non-null here. The rest of the dialog
        // dereferences them without checks.
        downloadKey = entity.getApp().getAppid();
        downloadManager = DownloadManager.getInstance(contex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(getContext());
        setContentView(layout);
        k.a(layout, R.drawable.back_update);
        // Alpha on the RelativeLayout also applies to every child added to it, so the whole dialog
        // is drawn at 60% opacity.
        com.nineoldandroids.view.ViewHelper.setAlpha(layout, 0.6f);

        titleView = new TextView(getContext());
        layout.addView(titleView);
        k.a(titleView, -2, -2, 238, 44, 0, 0);
        titleView.setTextColor(Color.WHITE);
        l.a(titleView, 40);
        titleView.setText("应用下载");

        iconView = new ImageView(getContext());
        layout.addView(iconView);
        k.a(iconView, 104, 104, 84, 158, 0, 0);
        k.b(entity.getApp().getAppico(), iconView, 0);

        nameView = new TextView(getContext());
        layout.addView(nameView);
        k.a(nameView, -2, -2, 238, 196, 0, 0);
        nameView.setTextColor(Color.WHITE);
        nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗显示
        l.a(nameView, 38);
        nameView.setText(entity.getApp().getApptitle());

        versionView = new TextView(getContext());
        layout.addView(versionView);
        k.a(versionView, -1, -2, 238, 314, 0, 0);
        versionView.setTextColor(Color.WHITE);
        l.a(versionView, 30);
        versionView.setText("软件版本:" + entity.getApp().getAppver());

        sizeView = new TextView(getContext());
        layout.addView(sizeView);
        k.a(sizeView, -1, -2, 238, 356, 0, 0);
        sizeView.setTextColor(Color.WHITE);
        l.a(sizeView, 30);
        sizeView.setText("应用大小:" + entity.getApp().getAppsize());

        progressBar = new PerProgress(getContext());
        layout.addView(progressBar);
        k.a(progressBar, 600, 34, 20, 614, 0, 0);
        // The bar stays hidden unless the status is already downloading or the watcher reports a
        // downloading update.
        progressBar.setVisibility(View.INVISIBLE);

        actionButton = new Button(getContext());
        layout.addView(actionButton);
        k.a(actionButton, 266, 110, 0, 560, 0, 0);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(Color.WHITE);
        l.a(actionButton, 32);
        actionButton.setText("下载");
        // The cast holds only while the button's params are RelativeLayout.LayoutParams.
        // CENTER_HORIZONTAL then centres the button regardless of the left offset given to k.a.
        RelativeLayout.LayoutParams layoutParams9 = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams9.addRule(RelativeLayout.CENTER_HORIZONTAL);
        actionButton.setLayoutParams(layoutParams9);

        // Focus is requested before the focus listener is attached, so no focus callback fires for
        // it. The focused drawable is therefore applied by hand on the next line.
        actionButton.requestFocus();
        k.a(actionButton, R.drawable.button_1_focus);
        actionButton.setOnFocusChangeListener(this);
        actionButton.setOnClickListener(this);

        // The status is read once when the dialog is created, and onClick switches on this same
        // value. Statuses other than the two cases below keep the "下载" button.
        appStatus = DownloadAppStatusUtils.getInstance().getAppStatus(entity.getApp().getPackname(), entity.getApp().getAppid());
        switch (appStatus) {
            case AppStatus_downloadTask_downloading:
                // A download already in progress replaces the button with the progress bar, which
                // the watcher then updates.
                actionButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                break;
            case AppStatus_downloadTask_downloaded:
                actionButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                actionButton.setText("安装");
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == actionButton) {
            if (hasFocus) {
                k.a(actionButton, R.drawable.button_1_focus);
            } else {
                k.a(actionButton, R.drawable.button_1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // Downloaded looks up the file for the download URL and, if found, dismisses before
            // installing. If the file is null, the dialog stays open. Idle queues a new download.
            // Any other status makes the click do nothing.
            switch (appStatus) {
                case AppStatus_downloadTask_downloaded:
                    File apkFile = DownloadConfig.getConfig().getDownloadFile(entity.getApp().getDownurl(), activity);
                    if (apkFile != null) {
                        dismiss();
                        InstallHelper.installApk(apkFile, entity.getApp().getPackname(), true);
                    }
                    break;
                case AppStatus_downloadTask_idle:
                    // The entry's id is the app id, the same value as downloadKey, so the
                    // watcher's updates for it match this dialog.
                    downloadEntry = new DownloadEntry(entity.getApp().getAppid(), entity.getApp().getDownurl(), entity.getApp().getApptitle(), entity.getPic(), entity.getApp().getPackname(), 0, null);
                    downloadManager.add(downloadEntry);
                    break;
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    private int position = -1;
    private String text = "";


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event dismisses and is consumed. Repeats from a held key and all
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (position >= 0 && leanbackLayout != null && !TextUtils.isEmpty(text)) {
            }
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The watcher holds this dialog and reaches its package-private fields.
     */
    private DataWatcher downloadWatcher = new DownloadWatcher(this);


    @Override
    protected void onStart() {
        super.onStart();
        // Adding the observer here and removing it in onStop means updates reach the dialog only
        // while it is shown.
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this removal the manager would keep the watcher, and through it this dialog,
        // after the dialog stops.
        DownloadManager.getInstance(TV_application.getInstance()).removeObserver(downloadWatcher);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLeanbackLayout(LeanbackRelativeLayout layout) {
        this.leanbackLayout = layout;
    }
}
