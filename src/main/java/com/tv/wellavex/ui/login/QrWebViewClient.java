/*
 * Drives the QR page inside the dialog's WebView. Each loaded resource re-injects a script that
 * sends the page HTML to JsImageBridge. Each finished page, once the QR image is shown and no
 * login is stored, asks for the user info tied to authId.
 */
package com.tv.wellavex.ui.login;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class QrWebViewClient extends WebViewClient {
    private QrLoginDialog dialog;
    QrWebViewClient(QrLoginDialog qrLoginDialog) {
        dialog = qrLoginDialog;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keeps every navigation inside this WebView, so this client keeps handling it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (dialog.qrLoaded && !DataUtil.getBoolean(SpKey.IS_LOGIN, false)) {
            // A current-time string goes with each request; UserInfoCallback handles the reply.
            ApiRequests.getWeixinUserInfo(dialog.getContext(), dialog.authId,
                    System.currentTimeMillis() + "", new UserInfoCallback(dialog));
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Calls the java_obj interface added in QrLoginDialog.onCreate, passing the html element's
        // inner HTML wrapped in head tags.
        view.loadUrl("javascript:window.java_obj.getSource('<head>'" +
                "+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error cancels the load rather than proceeding.
        handler.cancel();
    }
}
