/*
 * Shows a confirmation screen for one app download described by the launching intent's extras, and
 * drives that download through DownloadManager. The first button click builds a DownloadEntry,
 * registers a DownloadWatcher and queues the entry. A second click cancels the download and closes
 * the screen. The activity also observes PackageChangeNotifier, and once the package named by the
 * "pn" extra is added, replaced or changed, it launches the live app for the stored channel and
 * finishes. DownloadWatcher reads downloadEntry, appId and the progress bar through the public
 * getters. cancelDownload clears downloadEntry, so when it runs from both onPause and onDestroy
 * only the first call acts.
 */
package com.tv.wellavex.ui.live.download;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dangbeimarket.downloader.DownloadManager;
import com.dangbeimarket.downloader.db.DBController;
import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.receiver.notify.PackageChangeNotifier;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.utils.IntentLauncher;

import java.util.Observable;
import java.util.Observer;

public class DownLoadActivity extends BaseActivity implements View.OnClickListener, Observer {

    private Button confirmButton;
    private TextView title1, title2, sourceTextView;

    private String packName, liveId;
    private String title = "";
    private String url = "";
    private String appId;
    private String md5v;
    private String catId, catName;
    /**
     * Chooses what the button does: false starts a download, true cancels it; showDownloading also
     * sets it after an error requeue.
     */
    private boolean downloading = false;

    private ProgressBar progressBar;

    private DownloadWatcher watcher;
    private DownloadEntry downloadEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_down_load);
        progressBar = findViewById(R.id.activity_download_progressBar);
        confirmButton = findViewById(R.id.activity_download_confirmBtn);
        title1 = findViewById(R.id.activity_download_title1);
        title2 = findViewById(R.id.activity_download_title2);
        sourceTextView = findViewById(R.id.activity_download_sourceTv);

        l.a(confirmButton, 40.0F);
        l.a(title1, 40.0F);
        l.a(title2, 40.0F);
        l.a(sourceTextView, 40.0F);

        // Any extra that is absent stays null; the click listener is attached only in this branch.
        if (getIntent() != null) {
            catId = getIntent().getStringExtra("catid");
            catName = getIntent().getStringExtra("catname");
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            appId = getIntent().getStringExtra("appid");
            packName = getIntent().getStringExtra("pn");
            md5v = getIntent().getStringExtra("md5v");
            liveId = getIntent().getStringExtra("live_id");
            sourceTextView.setText(title);
            confirmButton.setOnClickListener(this);
        } else {
            k.d("下载信息有误");
            finish();
        }
        // Registered in both branches and removed again in onDestroy.
        PackageChangeNotifier.getInstance().addObserver(this);
        // The watcher only starts receiving updates once onClick adds it to DownloadManager.
        watcher = new DownloadWatcher(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when the page closes: a pause for the installer or the home screen lets it go on.
        if (isFinishing()) cancelDownload();
    }


    /**
     * Does nothing unless a download was started, which makes the onPause-then-onDestroy sequence
     * tear down only once. pauseAll pauses every download the manager holds, not just this entry.
     * Cancelling and then deleting by appId removes the partial file, and the DBController delete
     * drops the stored task record.
     */
    private void cancelDownload() {
        if (downloadEntry != null) {
            DownloadManager.getInstance(this).pauseAll();
            DownloadManager.getInstance(this).cancel(downloadEntry);
            DownloadManager.getInstance(this).removeObserver(watcher);
            //force delete download content
            DownloadManager.getInstance(this).deleteDownloadEntry(true, appId);
            //force delete download task
            DBController.getInstance(this).delete(downloadEntry);
            downloadEntry = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so a package event that arrives during teardown cannot launch
        // anything.
        PackageChangeNotifier.getInstance().deleteObserver(this);
        cancelDownload();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (!downloading) {
            if (!TextUtils.isEmpty(liveId))
                k.i(packName);
            // DownloadWatcher ignores updates whose entry id differs from appId, so appId links
            // this entry to its progress display.
            downloadEntry = new DownloadEntry(appId, url, title, null, packName, md5v, 0, null);
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(watcher);
            DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
            downloading = true;

            confirmButton.setText("取消下载");
            title1.setText("正在下载，请稍后...");
            title2.setVisibility(View.GONE);
            sourceTextView.setVisibility(View.GONE);
        } else {
            // Second click while a download is running: stop it, then leave the screen.
            cancelDownload();
            finish();
        }
    }

    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    public final String getAppId() {
        return appId;
    }

    public final DownloadEntry getDownloadEntry() {
        return downloadEntry;
    }

    /**
     * Called by DownloadWatcher after it requeues a failed entry; it applies the same button and
     * label changes as the first click.
     */
    public final void showDownloading() {
        downloading = true;
        confirmButton.setText("取消下载");
        title1.setText("正在下载，请稍后...");
        title2.setVisibility(View.GONE);
        sourceTextView.setVisibility(View.GONE);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only on PackageChangeNotifier events carrying a PackageModel for packName; other
        // packages and other actions fall through the switch untouched.
        if (o instanceof PackageChangeNotifier && arg instanceof PackageModel
                && TextUtils.equals(packName, ((PackageModel) arg).getPackageName())) {
            PackageModel model = (PackageModel) arg;
            switch (model.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    // The channel id (liveId) and category pass straight from the original intent
                    // extras to the launcher.
                    IntentLauncher.launchLiveApp(this, model.getPackageName(), liveId, catId, appId, catName);
                    finish();
                    break;

            }
        }
    }

}
