/*
 * Dialog that shows either the stored user with a logout button or, when no login is stored, a QR
 * login flow. In that flow onCreate requests login data through LoginInfoCallback, and
 * onQrCodeLoaded loads the returned redirect URL in the WebView. QrWebViewClient then feeds the
 * page HTML to JsImageBridge, and QrCodeDownloadTask saves the QR image, which onQrImageReady
 * shows. After that, each finished page makes QrWebViewClient request user info until
 * UserInfoCallback stores the user. The package-private fields are the state these helpers share,
 * and dismissal cancels pending requests and destroys the WebView.
 */
package com.tv.wellavex.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.www.okhttp.client.HttpManager;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.main.mine.model.LoginData;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

/**
 * 微信登录二维码
 *
 */

@SuppressWarnings("deprecation")
public class QrLoginDialog extends Dialog implements DialogInterface.OnDismissListener,
        View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Optional; every call through it is guarded by a null check.
     */
    QrLoginListener qrLoginListener;
    /**
     * When set, UserInfoCallback calls it instead of switching this dialog to the logged-in view
     * itself.
     */
    LoginSuccessListener loginSuccessListener;
    private WebView webView;
    private TextView titleView;
    private TextView unloginDescView;
    private ImageView qrcodeFloorView;
    TextView userNameView;
    private ImageView backgroundView;
    /**
     * Session id taken from the login data; QrWebViewClient sends it with every user info request.
     */
    String authId;
    /**
     * Created only on the not-logged-in path of onCreate, so it stays null when a login is stored.
     * Its class simple name doubles as the request tag that onDismiss cancels.
     */
    WeakDialogRef dialogRef;
    private ImageView loginBgView;
    private TextView qrTipView;
    private Button logoutButton;
    RelativeLayout loginRoot;
    RelativeLayout unloginRoot;
    ImageView userHeaderView;
    private ImageView focusHeaderView;
    private TextView loginTipView;
    private ImageView dividerView;
    private ImageView qrcodeImageView;
    /**
     * Set once the QR image is shown. While it is true JsImageBridge starts no further downloads,
     * and only then does QrWebViewClient ask for user info.
     */
    boolean qrLoaded;
    /**
     * Only chooses the description text in onCreate.
     */
    private boolean paidVideo = false;    //付费视频  需要登录

    public QrLoginDialog(Context context, int themeResId, boolean paidVideo) {
        super(context, R.style.FullDialog);
        this.paidVideo = paidVideo;
        // Registers itself so the cleanup in onDismiss runs however the dialog closes.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_login_qrcode);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            window.setLayout(com.bumptech.glide.l.b(690), com.bumptech.glide.l.c(762));
            // With LEFT|TOP gravity, x and y are offsets from the window's top-left edge.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = com.bumptech.glide.l.b(615);
            lp.y = com.bumptech.glide.l.c(159);
            lp.alpha = 1.0f; // 透明度
            lp.dimAmount = 0.5f; // 黑暗度
            window.setAttributes(lp);
        }

        unloginRoot = (RelativeLayout) findViewById(R.id.dialog_login_qrcode_rl_unlogin_root);
        loginRoot = (RelativeLayout) findViewById(R.id.dialog_login_qrcode_rl_login_root);
        webView = (WebView) findViewById(R.id.dialog_login_qrcode_webview);
        loginBgView = (ImageView) findViewById(R.id.dialog_login_qrcode_iv_login_bg);
        qrTipView = (TextView) findViewById(R.id.dialog_login_qrcode_tv_load_qrcode_text_tip);
        qrcodeImageView = (ImageView) findViewById(R.id.dialog_login_qrcode_iv_show_qrcode_pic);
        backgroundView = (ImageView) findViewById(R.id.dialog_login_qrcode_iv_bg);
        qrcodeFloorView = (ImageView) findViewById(R.id.dialog_login_qrcode_iv_qrcode_floor);
        dividerView = (ImageView) findViewById(R.id.dialog_login_qrcode_v_line);
        focusHeaderView = (ImageView) findViewById(R.id.dialog_login_qrcode_iv_show_focus_header);
        userHeaderView = (ImageView) findViewById(R.id.dialog_login_qrcode_iv_user_header);
        userNameView = (TextView) findViewById(R.id.dialog_login_qrcode_tv_login_User_name);
        loginTipView = (TextView) findViewById(R.id.dialog_login_qrcode_tv_login_after_text_tip);
        logoutButton = (Button) findViewById(R.id.dialog_login_qrcode_btn_logout);
        unloginDescView = (TextView) findViewById(R.id.dialog_login_qrcode_tv_unlogin_describe);
        titleView = (TextView) findViewById(R.id.dialog_login_qrcode_tv_unlogin_title);

        titleView.setText("微信扫一扫");
        // Only the description depends on paidVideo; the title is the same in both cases.
        if (!paidVideo) {
            unloginDescView.setText("登录后自动备份观看记录");
        } else {
            unloginDescView.setText("本片是付费影片,请先登录后购买");
        }
        logoutButton.setFocusableInTouchMode(false);
        qrTipView.setGravity(Gravity.CENTER);
        unloginDescView.setGravity(Gravity.CENTER);
        titleView.setGravity(Gravity.CENTER);
        unloginDescView.setTextColor(Color.WHITE);
        titleView.setTextColor(Color.WHITE);

        qrcodeFloorView.setVisibility(View.VISIBLE);
        com.bumptech.glide.l.a(loginRoot, 690, 762, 0, 0, 0, 0);
        com.bumptech.glide.l.a(unloginRoot, 690, 762, 0, 0, 0, 0);
        com.bumptech.glide.l.a(webView, 690, 762, 0, 0, 0, 0);
        com.bumptech.glide.l.a(loginBgView, 690, 762, 0, 0, 0, 0);
        com.bumptech.glide.l.a(qrTipView, -1, -2, 0, 347, 0, 0);
        com.bumptech.glide.l.a(qrcodeImageView, 420, 420, 135, 179, 135, 0);
        com.bumptech.glide.l.a(backgroundView, 690, 762, 0, 0, 0, 0);
        com.bumptech.glide.l.a(userHeaderView, 270, 270, 210, 111, 210, 0);
        com.bumptech.glide.l.a(focusHeaderView, 345, 345, 172, 74, 172, 0);
        com.bumptech.glide.l.a(dividerView, -1, -2, 48, 33, 48, 0);
        com.bumptech.glide.l.a(userNameView, -1, -2, 0, 407, 0, 0);
        com.bumptech.glide.l.a(loginTipView, -1, -2, 0, 45, 0, 0);
        com.bumptech.glide.l.a(logoutButton, 242, 112, 224, 0, 224, 32);
        com.bumptech.glide.l.a(titleView, 690, -2, 0, 42, 0, 0);
        com.bumptech.glide.l.a(qrcodeFloorView, 504, 504, 93, 136, 93, 0);
        com.bumptech.glide.l.a(unloginDescView, 690, -2, 0, 0, 0, 41);

        com.bumptech.glide.l.a(titleView, 36.0F);
        com.bumptech.glide.l.a(qrTipView, 32.0F);
        com.bumptech.glide.l.a(unloginDescView, 32.0F);
        com.bumptech.glide.l.a(userNameView, 36.0F);
        com.bumptech.glide.l.a(logoutButton, 32.0F);
        com.bumptech.glide.l.a(loginTipView, 32.0F);

        // The key, focus and click handlers below react only to these two views.
        userHeaderView.setOnKeyListener(this);
        logoutButton.setOnKeyListener(this);
        logoutButton.setOnFocusChangeListener(this);
        userHeaderView.setOnFocusChangeListener(this);
        logoutButton.setOnClickListener(this);

        webView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("enable();", null);
        } else {
            webView.loadUrl("javascript:enable();");
        }
        // Exposed as java_obj, the name the script injected by QrWebViewClient calls getSource on.
        webView.addJavascriptInterface(new JsImageBridge(this), "java_obj");
        // The WebView never takes focus, so D-pad focus stays on the dialog's own controls.
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        WebSettings ws = webView.getSettings();
        ws.setRenderPriority(WebSettings.RenderPriority.LOW);
        // JavaScript must stay on, because the QR image path is found only through the injected
        // script.
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(false);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 缩放控件
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setAllowFileAccess(true);
        // 硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The stored login flag picks the view. A stored user is shown at once; otherwise the QR
        // login request starts.
        if (DataUtil.getBoolean(SpKey.IS_LOGIN, false)) {
            unloginRoot.setVisibility(View.INVISIBLE);
            loginRoot.setVisibility(View.VISIBLE);
            userHeaderView.setFocusable(true);
            userHeaderView.requestFocus();
            // Header and name come from values stored by UserInfoCallback or WxLoginDialog; a
            // missing value falls back to an empty string.
            ImageLoader.getInstance().loadImage(DataUtil.getString(SpKey.USER_HEADER, ""), userHeaderView, 0);
            userNameView.setText(DataUtil.getString(SpKey.USER_NAME, ""));
        } else {
            unloginRoot.setVisibility(View.VISIBLE);
            loginRoot.setVisibility(View.INVISIBLE);
            // Callbacks and the download task get the weak holder so they don't keep the dialog
            // alive after dismissal. The tag comes from the holder's class name, the same string
            // onDismiss cancels with.
            dialogRef = new WeakDialogRef(this);
            ApiRequests.weixinLogin(dialogRef.getClass().getSimpleName(), new LoginInfoCallback(dialogRef));
        }
    }

    /**
     * Removes the same four keys UserInfoCallback writes, then notifies the listener. Both callers
     * dismiss the dialog themselves afterwards.
     */
    private void logout() {
        com.bumptech.glide.k.d("您已退出帐号");
        DataUtil.removeKey(SpKey.IS_LOGIN);
        DataUtil.removeKey(SpKey.USER_NAME);
        DataUtil.removeKey(SpKey.USER_HEADER);
        DataUtil.removeKey(SpKey.USER_ID);
        if (qrLoginListener != null) {
            qrLoginListener.onLogout();
        }
    }

    /**
     * This is the only place onDialogClosed is reported.
     */
    @Override
    public void onBackPressed() {
        dismiss();
        if (qrLoginListener != null) {
            qrLoginListener.onDialogClosed();
        }
    }

    /**
     * Runs on every dismissal through the listener set in the constructor. The WebView is
     * destroyed and nulled, and the later callbacks check webView for null before they use it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialogRef != null) {
            HttpManager.cancel(dialogRef.getClass().getSimpleName());
        }
        if (dialog != null && webView != null) {
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Picks the focused or unfocused drawable for the logout button or the header border,
     * depending on hasFocus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == logoutButton) {
            com.bumptech.glide.k.a(logoutButton, hasFocus ? R.drawable.button_login_fouce : R.drawable.button_logout);
        }
        if (v == userHeaderView) {
            com.bumptech.glide.k.a((View) focusHeaderView, hasFocus ? R.drawable.user_header_border_fouce : R.drawable.user_header_border);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == logoutButton) {
            logout();
            // A logout click also closes the dialog, without the onDialogClosed notice.
            dismiss();
        }
    }

    /**
     * Always returns false, so these key events are not consumed here.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == userHeaderView) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Moving down makes the header unfocusable before logout takes focus;
                        // moving up makes it focusable again.
                        userHeaderView.setFocusable(false);
                        logoutButton.requestFocus();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
        if (v == logoutButton) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        userHeaderView.setFocusable(true);
                        userHeaderView.requestFocus();
                        break;
                    // Center on the logout button does the same as a click.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        logout();
                        dismiss();
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Called by LoginInfoCallback after a successful reply. The client is attached before loading,
     * so every resource of the page triggers the HTML-reading script. After dismissal webView is
     * null and nothing loads; any exception is only logged.
     */
    final void onQrCodeLoaded(LoginData data) {
        try {
            authId = data.getAuthid();
            String redirectUrl = data.getRedirecturl();
            if (webView != null) {
                webView.setWebViewClient(new QrWebViewClient(this));
                webView.loadUrl(redirectUrl);
            }
        } catch (Exception e) {
            Log.e(QrLoginDialog.class.getSimpleName(), "onRequestQrCodeSuccess", e);
        }
    }

    /**
     * Shown when the login request fails or its reply is not a success.
     */
    final void showQrError() {
        if (qrTipView != null) {
            qrTipView.setText("二维码加载失败...");
        }
    }

    /**
     * Called by QrCodeDownloadTask after a successful download. It hides the tip and the WebView
     * and sets qrLoaded, which from then on lets QrWebViewClient request user info after each
     * finished page.
     */
    final void onQrImageReady(String filePath) {
        try {
            qrTipView.setVisibility(View.INVISIBLE);
            if (webView != null) {
                webView.setVisibility(View.INVISIBLE);
            }
            loginBgView.setVisibility(View.VISIBLE);
            qrLoaded = true;
            //下载二维码成功后显示二维码   等待用户扫码
            ImageLoader.getInstance();
            com.bumptech.glide.k.a("file://" + filePath, qrcodeImageView, 0);
        } catch (Exception e) {
            Log.e(QrLoginDialog.class.getSimpleName(), "onRequestDownLoadBitmapSuccess", e);
        }
    }

    /**
     * Called when the download returns a non-zero code. Because qrLoaded is false, a later
     * getSource call may start another download.
     */
    final void resetQrState() {
        qrLoaded = false;
        qrTipView.setVisibility(View.VISIBLE);
        qrTipView.setText("二维码加载失败...");
    }

    public final void setQrLoginListener(QrLoginListener qrLoginListener) {
        this.qrLoginListener = qrLoginListener;
    }

    public final void setLoginSuccessListener(LoginSuccessListener loginSuccessListener) {
        this.loginSuccessListener = loginSuccessListener;
    }
}
