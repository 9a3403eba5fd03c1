/*
 * Receives the QR page HTML from the script that QrWebViewClient injects, finds the img src values
 * in it, and starts QrCodeDownloadTask for the QR image unless the dialog already shows one. It
 * reads the dialog's qrLoaded flag and dialogRef. dialogRef is set in QrLoginDialog.onCreate
 * before the request whose reply loads this page.
 */
package com.tv.wellavex.ui.login;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tv.wellavex.utils.dataUtil.FileCacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * js图片脚本
 *
 */

final class JsImageBridge {
    final QrLoginDialog dialog;
    JsImageBridge(QrLoginDialog qrLoginDialog) {
        dialog = qrLoginDialog;
    }

    @JavascriptInterface
    public final void getSource(String html) {
        // Group 1 captures the src value without its optional quotes, e.g. <img class="q"
        // src="/a/b"> yields /a/b.
        String regex = "<" + "img" + "[^<>]*?\\s" + "src" + "=['\"]?(.*?)['\"]?(\\s.*?)?>";
        List<String> imgUrl = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(html);
        while (matcher.find()) {
            imgUrl.add(matcher.group(1));
        }

        if (imgUrl.size() > 0) {
            String string = imgUrl.toString();
            // List.toString wraps the elements in brackets, so dropping the first and last
            // character of [/a/b] leaves /a/b.
            String src = string.substring(1, string.length() - 1);
            String wxUrl = "http://open.weixin.qq.com" + src;
            if (!TextUtils.isEmpty(wxUrl) && !dialog.qrLoaded) {
                // The file name keeps its leading slash, as FileCacheUtil joins it to its folder.
                String fileName = wxUrl.substring(wxUrl.lastIndexOf("/"), wxUrl.length());
                FileCacheUtil.initCacheDir();
                //下载图片
                new QrCodeDownloadTask(dialog.dialogRef, fileName).execute(wxUrl);
            }
        }
    }
}
