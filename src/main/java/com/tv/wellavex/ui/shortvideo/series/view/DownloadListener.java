/*
 * Callback told the package name of an app whose download is about to start.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

public interface DownloadListener {

    void onDownloadStart(String packname);

}
