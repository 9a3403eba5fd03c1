/*
 * Downloads the QR image into the file cache in the background. On the main thread it then either
 * shows the image in the dialog or shows the failure text. The dialog is reached weakly, so the
 * result is dropped once the dialog is gone.
 */
package com.tv.wellavex.ui.login;

import android.os.AsyncTask;

import com.tv.wellavex.utils.dataUtil.FileCacheUtil;

/**
 * 二维码下载
 *
 */
final class QrCodeDownloadTask extends AsyncTask<String, Integer, Integer> {
    private WeakDialogRef holder;
    private String fileName;
    QrCodeDownloadTask(WeakDialogRef holder, String fileName) {
        this.holder = holder;
        // The name already starts with a slash from JsImageBridge, and .jpg is always appended,
        // e.g. /qrcode becomes /qrcode.jpg.
        this.fileName = fileName + ".jpg";
    }
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
    @SuppressWarnings("ConstantConditions")
    @Override
    protected final Integer doInBackground(String... imgSrc) {
        return FileCacheUtil.downloadFile(imgSrc[0], fileName);
    }
    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        QrLoginDialog dialog = holder.dialogRef.get();
        if (dialog != null) {
            // Only 0 counts as success; any other code clears qrLoaded and shows the failure tip.
            if (result == 0) {
                dialog.onQrImageReady(FileCacheUtil.getCachePath());
            } else {
                dialog.resetQrState();
            }
        }
    }
}
