/*
 * Builds, in code, a dialog that shows one app's icon, name, version and size with a single action
 * button, and lets the user download or install that app. On creation it asks
 * DownloadAppStatusUtils for the app's status. That status decides whether the dialog shows the
 * download label, the install label or the progress bar. A click either queues a new DownloadEntry
 * with DownloadManager or installs the file already downloaded. Progress arrives through a
 * DownloadWatcher, registered in onStart and removed in onStop, which reads and writes this
 * dialog's package-visible fields (taskId, progressStarted, button, progressBar, activity,
 * itemData), so their names and visibility are part of how the two classes work together.
 */
package com.tv.wellavex.ui.appdownload;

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
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.main.home.model.HomeRecommendData.ItemUnitData;
import com.tv.wellavex.ui.main.home.model.PlayViewDataBean;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;
import com.tv.wellavex.utils.appUtil.InstallHelper;

import java.io.File;

public final class AppDownloadDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    Button button;
    PerProgress progressBar;
    DownloadEntry downloadEntry;
    Activity activity;
    ItemUnitData itemData;
    private DownloadManager downloadManager;

    private ImageView iconView;
    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private TextView titleView;

    /**
     * Download id of the app, set from the item's aid in the constructor; DownloadWatcher drops
     * every update whose entry id differs from it.
     */
    String taskId = "";
    /**
     * Set by DownloadWatcher on the first downloading update so the progress bar is given its
     * images and total length only once per dialog.
     */
    boolean progressStarted = false;
    /**
     * Created along with the dialog so it can reach its views, but it receives nothing until
     * onStart registers it with DownloadManager.
     */
    private DataWatcher watcher = new DownloadWatcher(this);
    private int position = -1;
    private String keyword = "";
    private LeanbackRelativeLayout layout;
    /**
     * Read once in onCreate and then used by onClick to choose the action; nothing in this class
     * refreshes it afterwards.
     */
    private EnumAppStatus appStatus = null;




    public AppDownloadDialog(Activity activity, int screenOrientation, ItemUnitData itemData) {
        super(activity, R.style.CustomDialog);

        this.activity = activity;
        this.itemData = itemData;
        // Must equal the id of the DownloadEntry built in onClick, which is also the aid, or the
        // watcher would ignore every update for this download.
        this.taskId = itemData.getView().getAid();


        downloadManager = DownloadManager.getInstance(activity);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout contentView = new RelativeLayout(getContext());
        setContentView(contentView);
        k.a(contentView, R.drawable.back_update);
        com.nineoldandroids.view.ViewHelper.setAlpha(contentView, 0.6f);



        titleView = new TextView(getContext());
        contentView.addView(titleView);
        k.a(titleView, -2, -2, 238, 44, 0, 0);
        titleView.setTextColor(Color.WHITE);
        l.a(titleView, 40);
        titleView.setText("应用下载");


        iconView = new ImageView(getContext());
        contentView.addView(iconView);
        k.a(iconView, 104, 104, 84, 158, 0, 0);
        k.b(itemData.getView().getAppico(), iconView, 0);


        nameView = new TextView(getContext());
        contentView.addView(nameView);
        k.a(nameView, -2, -2, 238,196,0,0);
        nameView.setTextColor(Color.WHITE);
        nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        l.a(nameView, 38);
        nameView.setText(itemData.getView().getApptitle());


        versionView = new TextView(getContext());
        contentView.addView(versionView);
        k.a(versionView, -1, -2, 238, 314, 0, 0);
        versionView.setTextColor(Color.WHITE);
        l.a(versionView, 30);
        versionView.setText("软件版本:"+itemData.getView().getAppver() );



        sizeView = new TextView(getContext());
        contentView.addView(sizeView);
        k.a(sizeView, -1, -2, 238, 356, 0, 0);
        sizeView.setTextColor(Color.WHITE);
        l.a(sizeView, 30);
        sizeView.setText("应用大小:"+itemData.getView().getAppsize());


        progressBar = new PerProgress(getContext());
        contentView.addView(progressBar);
        k.a(progressBar, 600, 34, 20, 614, 0, 0);
        // Hidden until a download is running; it is shown either by the status check below or by
        // the watcher's first downloading update.
        progressBar.setVisibility(View.INVISIBLE);


        button = new Button(getContext());
        contentView.addView(button);
        k.a(button, 266, 110, 0, 560, 0, 0);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        l.a(button, 32);
        button.setText("下载");

        // The button was added to a RelativeLayout, so its params can be cast to
        // RelativeLayout.LayoutParams and given a centering rule after k.a has set them; the rule
        // overrides the left offset passed to k.a.
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        button.setLayoutParams(buttonLayoutParams);

        // Focus goes to the button at once so the remote's OK key acts on it, and the focused
        // drawable is set next to match that state.
        button.requestFocus();

        k.a(button, R.drawable.button_1_focus);
        button.setOnFocusChangeListener(this);
        button.setOnClickListener(this);

        DownloadAppStatusUtils.getInstance();
        appStatus= DownloadAppStatusUtils.getAppStatus(itemData.getView().getPackname(), itemData.getView().getAid());
         // Only the downloading and downloaded statuses change the view; any other status keeps
         // the download label with the progress bar hidden, as set above.
         switch (appStatus){
             case AppStatus_downloadTask_downloading:
                 button.setVisibility(View.INVISIBLE);
                 progressBar.setVisibility(View.VISIBLE);
                 break;
             case AppStatus_downloadTask_downloaded:
                 button.setText("安装");
                 button.setVisibility(View.VISIBLE);
                 progressBar.setVisibility(View.INVISIBLE);
                 break;
         }

    }



    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Swaps between the focused and plain button drawables whenever focus enters or leaves the
        // button.
        if (v == button) {
            if (hasFocus) {
                k.a(button, R.drawable.button_1_focus);
            } else {
                k.a(button, R.drawable.button_1);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == button) {
            PlayViewDataBean itemData1 = itemData.getView();
            // Only the idle and downloaded statuses act; a click in any other status does nothing.
            switch (appStatus){
                case AppStatus_downloadTask_idle:
                    // The entry's id is the aid, the same value as taskId, so the registered
                    // watcher receives this download's progress.
                    downloadEntry = new DownloadEntry(itemData1.getAid(), itemData1.getDownurl(), itemData1.getApptitle(), itemData.getPic(), itemData1.getPackname(), 0, null);
                    downloadManager.add(downloadEntry);
                    break;
                case AppStatus_downloadTask_downloaded:
                    // The file location is looked up from the download URL; when it comes back
                    // null the dialog stays open and nothing is installed.
                    File downloadFile = DownloadConfig.getConfig().getDownloadFile(itemData1.getDownurl(), activity);
                    if (downloadFile != null) {
                        // The dialog is dismissed before installApk is called, the same order the
                        // watcher uses on completion.
                        dismiss();
                        InstallHelper.installApk(downloadFile, itemData1.getPackname(), true);
                    }
                    break;
            }

        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press dismisses the dialog and consumes the key; repeat events from a held
        // key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (position >= 0 && layout != null && !TextUtils.isEmpty(keyword)) {

            }
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        // Paired with removeObserver in onStop, so the watcher updates this dialog's views only
        // while it is started.
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(watcher);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        DownloadManager.getInstance(TV_application.getInstance()).removeObserver(watcher);
    }



    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLayout(LeanbackRelativeLayout layout) {
        this.layout = layout;
    }

}
