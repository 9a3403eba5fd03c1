/*
 * Turns downloader progress reports into a flat string map and sends it through
 * ApiClient.reportDownloadApp. The server's reply is discarded through NoOpCallback. Only
 * reportProgressLog sends anything; onNoMemory just logs, and the other listener hooks are empty.
 * Each optional field is added only when its text is non-empty, so the key set sent varies from
 * report to report.
 */
package com.tv.wellavex.api;

import android.text.TextUtils;
import android.util.Log;

import com.dangbeimarket.downloader.entities.DownloadEntry;
import com.dangbeimarket.downloader.notify.IOExceptionListener;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.ChannelHelper;
import com.tv.wellavex.utils.appUtil.DeviceIdUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadReportListener implements IOExceptionListener {
    private static final String LOG_TAG = DownloadReportListener.class.getSimpleName();

    private boolean httpDnsEnabled = false;

    public DownloadReportListener(boolean httpDnsEnabled) {
    }

    @Override
    public void reportProgressLog(String rand, DownloadEntry entry, String message, int status, String pkg) {
        Log.i(LOG_TAG, "reportProgressLog---> rand_" + rand + "; entry_" + entry + ", status_" + status + ", packageName_" + pkg);
        try {
            // Keys are the parameter names sent to the server, and every value is stored as a
            // string.
            Map prama = new HashMap();
            if (!TextUtils.isEmpty(rand)) {

                prama.put("rand", rand);
            }
            if (!TextUtils.isEmpty(message)) {

                prama.put("msg", message);
            }
            // The int status goes as its decimal text, for example 404 becomes "404".
            if (!TextUtils.isEmpty(status + "")) {

                prama.put("status", status + "");
            }
            if (!TextUtils.isEmpty(pkg)) {

                prama.put("packagename", pkg);
            }

            // Device id and channel are looked up again on every report rather than cached here.
            String devid = DeviceIdUtil.getDeviceId(TV_application.getInstance());
            if (!TextUtils.isEmpty(devid)) {

                prama.put("devid", devid);
            }

            String chanel = ChannelHelper.getChannel();
            if (!TextUtils.isEmpty(chanel)) {

                prama.put("chanel", chanel);
            }

            // With a null entry, downurl and trytimes are left out; trytimes is sent as text, so 3
            // becomes "3".
            if (entry != null) {
                if (!TextUtils.isEmpty(entry.tempurl)) {

                    prama.put("downurl", entry.tempurl);
                }
                if (!TextUtils.isEmpty(entry.trytimes + "")) {

                    prama.put("trytimes", entry.trytimes + "");
                }
            }

            prama.put("httpdns", httpDnsEnabled ? "1" : "0");
            ApiClient.reportDownloadApp(prama, new NoOpCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportMD5Error(DownloadEntry entry, String message) {
    }

    @Override
    public void onResponseCode(final int responseCode, final String service) {
    }

    @Override
    public void uplodaFile(String msg, File logFile) {
    }

    @Override
    public void onNoMemory(DownloadEntry item) {
        Log.i(LOG_TAG, "onNoMemory--->" + item.toString());
    }
}
