/*
 * Keeps a detail header's play area in step with a download. bindView looks up the image, the
 * sign, the title and the progress bar under a root view, and onEntryChanged moves the bar as
 * DownloadEntry updates arrive. onReset sets the whole area from the presenter's enabled flag, and
 * when the flag is false it also reads the app status found by package name and app id. The model
 * field must be assigned before onReset runs, and bindView must have run before either callback
 * touches the bar.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.video.detail.model.DetailPlayerPresenter;
import com.tv.wellavex.ui.video.detail.model.DownloadCallback;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;

final class DownloadProgressHolder implements DownloadCallback {

    /**
     * Assigned directly by code in this package; onReset reads isEnabled and the detail info from
     * it.
     */
    DetailPlayerPresenter model;
    View rootView;
    ImageView playerImage;
    TextView titleText;
    TextView subtitleText;
    ProgressBar progressBar;
    View signView;

    DownloadProgressHolder() {
    }

    DownloadProgressHolder(DetailHeaderView headerView, byte marker) {
        this();
    }

    public final void bindView(View rootView) {
        // A null root is ignored, and any views bound earlier stay bound.
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;
        playerImage = (ImageView) rootView.findViewById(R.id.view_detail_header_player_img);
        signView = rootView.findViewById(R.id.view_detail_header_player_sign);
        titleText = (TextView) rootView.findViewById(R.id.view_detail_header_player_title);
        progressBar = (ProgressBar) rootView.findViewById(R.id.view_detail_header_player_progress);
    }

    @Override
    public final void onEntryChanged(DownloadEntry downloadEntry) {
        // Only the completed, downloading and error statuses change the bar; any other status
        // leaves it as it is.
        switch (downloadEntry.status) {
            case completed:
                // Completed sets the progress to the total length but does not change max. The bar
                // therefore fills only if an earlier downloading update already set max to that
                // total.
                progressBar.setProgress(downloadEntry.totalLength);
                break;
            case downloading:
                progressBar.setProgress(downloadEntry.currentLength);
                progressBar.setMax(downloadEntry.totalLength);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case error:
                // An error empties the bar but leaves its visibility unchanged.
                progressBar.setProgress(0);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onReset() {
        // When enabled, the image and title are fully opaque and the bar is hidden. When disabled,
        // both are dimmed to half opacity and the bar follows the app status.
        if (model.isEnabled()) {
            com.nineoldandroids.view.ViewHelper.setAlpha(playerImage, 1);
            com.nineoldandroids.view.ViewHelper.setAlpha(titleText, 1);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            com.nineoldandroids.view.ViewHelper.setAlpha(playerImage, 0.5f);
            com.nineoldandroids.view.ViewHelper.setAlpha(titleText, 0.5f);
            DownloadAppStatusUtils.getInstance();
            EnumAppStatus appStatus = DownloadAppStatusUtils.getAppStatus(model.getPlayerItemDetailData().getInfo().getPackname(), model.getPlayerItemDetailData().getInfo().getAppid());
            switch (appStatus) {
                // Waiting shows an empty bar at 0 of 1, and downloaded shows a full bar at 1 of 1.
                // Downloading only makes the bar visible and keeps the values that onEntryChanged
                // set.
                case AppStatus_downloadTask_wait:
                    progressBar.setProgress(0);
                    progressBar.setMax(1);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case AppStatus_downloadTask_downloading:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case AppStatus_downloadTask_downloaded:
                    progressBar.setProgress(1);
                    progressBar.setMax(1);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    progressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
