/*
 * Dialog with a login button, a logout button and a user header and name. The owner supplies the
 * user data and reacts through LoginActionListener and DismissListener. Clicking login either asks
 * the owner to log in or reports an existing login. showUserInfo stores the user and switches to
 * the logged-in buttons, while logout clears storage through the same updateLoginState. It writes
 * the same stored keys as the QR flow in QrLoginDialog.
 */
package com.tv.wellavex.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.WXMobileUserInfo;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

public final class WxLoginDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private Button logoutButton;
    private ImageView loginButton;
    private TextView userNameView;
    private ImageView headerView;
    private LoginActionListener actionListener;
    private DismissListener dismissListener;
    public WxLoginDialog(Context context, int themeResId) {
        super(context, R.style.BaseDialog);
        // Registers itself so the DismissListener hears about every dismissal.
        setOnDismissListener(this);
    }
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin_login);
        // The first child of the content frame is the root view inflated from dialog_weixin_login.
        com.bumptech.glide.l.a(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 690, 762);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        logoutButton = (Button) findViewById(R.id.button_logout);
        loginButton = (ImageView) findViewById(R.id.iv_wx_loin);
        TextView loginDesV = (TextView) findViewById(R.id.tv_login_describe);
        ImageView line = (ImageView) findViewById(R.id.iv_line);
        headerView = (ImageView) findViewById(R.id.iv_user_header);
        com.bumptech.glide.l.a(logoutButton, 32.0F);
        com.bumptech.glide.k.a(userNameView, -1, -2, 0, 40, 0, 0);
        com.bumptech.glide.k.a(logoutButton, 242, 112, 224, 0, 224, 32);
        com.bumptech.glide.k.a(headerView, 270, 270, 210, 95, 210, 0);
        com.bumptech.glide.k.a(line, -1, -2, 48, 34, 48, 0);
        com.bumptech.glide.k.a(loginDesV, 690, -2, 0, 44, 0, 0);
        com.bumptech.glide.k.a(loginButton, 354, 74, 169, 0, 169, 51);
        com.bumptech.glide.l.a(loginDesV, 32.0F);
        com.bumptech.glide.l.a(userNameView, 36.0F);
        // Logout starts hidden; only updateLoginState(true, ...) or showLoggedOutState make it
        // visible.
        logoutButton.setVisibility(View.INVISIBLE);
        userNameView.setGravity(Gravity.CENTER);
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
            // Forwards each dismissal to the optional DismissListener.
            notifyDismissed();
        }
    }
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.iv_wx_loin) {
            // The boolean from k.b() decides which of the two listener methods runs.
            if (!com.bumptech.glide.k.b()) {
                // actionListener must be set before the login button is clicked, since it is
                // called here without a null check.
                actionListener.onLoginRequested();
            } else {
                actionListener.onAlreadyLoggedIn();
            }
        }
        if (v.getId() == R.id.button_logout) {
            com.bumptech.glide.k.d("您已退出帐号");
            // Logout passes empty values, which clears the stored user and sets the name text to
            // empty. It notifies the dismiss listener but does not close the dialog.
            updateLoginState(false, "", "", "");
            notifyDismissed();
        }
    }
    private void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }
    public final void showUserInfo(WXMobileUserInfo userInfo) {
        // An empty user id still shows the name but stores only the login flag as true, because
        // the id check removes all three user fields.
        updateLoginState(true, userInfo.getUserid(),
                userInfo.getHeadimgurl(), userInfo.getNickname());
    }
    // An empty user id clears all stored user fields
    private void updateLoginState(boolean isLoggedIn, String userId, String headerUrl, String userName) {
        if (isLoggedIn) {
            logoutButton.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().loadImage(headerUrl, headerView, R.drawable.icon_wx_login_default);
        }
        // The name text is set in both cases, so a logout shows an empty name.
        userNameView.setText(userName);
        // The login flag is written even when false, while the user fields below are removed
        // instead.
        DataUtil.putBoolean(SpKey.IS_LOGIN, isLoggedIn);
        if (TextUtils.isEmpty(userId)) {
            DataUtil.removeKey(SpKey.USER_ID);
        } else {
            DataUtil.putString(SpKey.USER_ID, userId);
        }
        if (TextUtils.isEmpty(userId)) {
            DataUtil.removeKey(SpKey.USER_HEADER);
        } else {
            DataUtil.putString(SpKey.USER_HEADER, headerUrl);
        }
        if (TextUtils.isEmpty(userId)) {
            DataUtil.removeKey(SpKey.USER_NAME);
        } else {
            DataUtil.putString(SpKey.USER_NAME, userName);
        }
    }
    public final void showHeader(String url) {
        // Uses the same default icon resource as updateLoginState.
        ImageLoader.getInstance().loadImage(url, headerView, R.drawable.icon_wx_login_default);
    }
    public final void setUserName(String userName) {
        userNameView.setText(userName);
    }
    public final void showLoggedOutState() {
        // Sets the same button state as updateLoginState(true, ...), without touching stored
        // values.
        logoutButton.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.INVISIBLE);
    }
    public final void setActionListener(LoginActionListener actionListener) {
        this.actionListener = actionListener;
    }
    public final void setDismissListener(DismissListener dismissListener) {
        // Optional; notifyDismissed checks it for null.
        this.dismissListener = dismissListener;
    }
}
