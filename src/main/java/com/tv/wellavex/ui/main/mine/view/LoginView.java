/*
 * Shows the account tile: an avatar, an account line and a second text line, laid out differently
 * when logged in and when logged out. The state is read from stored preferences in the
 * constructor. After that it changes through the QR login dialog's onUserInfoLoaded and onLogout
 * callbacks, or from outside through setLoggedIn followed by refreshLoginState. Confirm opens
 * either WXEntryActivity or the QR dialog, with this view registered as the dialog's listener.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.login.QrLoginDialog;
import com.tv.wellavex.ui.login.QrLoginListener;
import com.tv.wellavex.ui.main.ActionListener;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.utils.stat.EventTracker;
import com.tv.wellavex.wxapi.WXEntryActivity;

public class LoginView extends MineFocusItem implements QrLoginListener {
    private ImageView headerView;
    private TextView accountText;
    private View backgroundView;
    private TextView syncText;
    private RelativeLayout rootLayout;
    private ActionListener mainListener;
    /**
     * Follows which layout is shown. setLoggedIn changes only this flag, so refreshLoginState must
     * follow to redraw.
     */
    private boolean loggedIn;

    public LoginView(Context context) {
        this(context, null);
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(R.layout.item_history_login_view);

        if (focusImage != null) 
            com.bumptech.glide.k.a(focusImage, R.drawable.mine_login_focus);
        
        syncText = (TextView) findViewById(R.id.item_history_login_view_tv_synchronizing_watch);
        accountText = (TextView) findViewById(R.id.item_history_login_view_tv_login_account);
        headerView = (ImageView) findViewById(R.id.item_history_login_view_iv_user_header);
        backgroundView = findViewById(R.id.item_history_login_view_v_bg);
        rootLayout = (RelativeLayout) findViewById(R.id.item_history_login_view_rl_root);
        
        // Loads the stored avatar with the default icon as fallback; the state branch below then
        // loads it again for the chosen state.
        ImageLoader.getInstance().loadImage(DataUtil.getString(SpKey.USER_HEADER, ""), headerView, R.drawable.mine_unlogin_defaule_icon);
        com.bumptech.glide.l.a(rootLayout, 748, 420);
        com.bumptech.glide.l.a(backgroundView, 700, 366, 24, 27, 24, 27);
        applyDefaultLayout();

        registerFocusCallbacks();

        // 恢复登录状态
        loggedIn = DataUtil.getBoolean(SpKey.IS_LOGIN, false);
        // Restores the stored login flag, defaulting to logged out when nothing is stored.
        if (loggedIn) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }

    /**
     * Shared by the constructor and showLoggedOut. showLoggedIn passes its own position values for
     * the avatar and account line.
     */
    private void applyDefaultLayout() {
        com.bumptech.glide.l.b(headerView, 175, 175, 287, 72);
        com.bumptech.glide.l.b(accountText, -1, -2, 0, 272);
        com.bumptech.glide.l.b(syncText, -1, -2, 0, 325);

        com.bumptech.glide.l.a(accountText, 34.0F);
        com.bumptech.glide.l.a(syncText, 26.0F);
    }
    
    /**
     * Records the click first. Opens WXEntryActivity when com.bumptech.glide.k.c() is true and the
     * QR login dialog otherwise.
     */
    @Override
    public final boolean onConfirm() {
        EventTracker.getInstance().trackEvent("click_account");
        if (com.bumptech.glide.k.c()) {
            Intent intent = new Intent(getContext(), WXEntryActivity.class);
            getContext().startActivity(intent);
        } else {
            QrLoginDialog dialog = new QrLoginDialog(getContext(), R.style.FullDialog, false);
            dialog.show();
            dialog.setQrLoginListener(this);
        }
        return true;
    }

    @Override
    public final boolean onUp() {
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
        
        return true;
    }

    @Override
    public final boolean onLeft() {
        if (mainListener != null) {
            mainListener.onAction(2);
            return true;
        } else {
            return super.onLeft();
        }
    }

    @Override
    public final void onUserInfoLoaded() {
        loggedIn = true;
        showLoggedIn();
    }
    
    @Override
    public final void onLogout() {
        loggedIn = false;
        showLoggedOut();
    }

    @Override
    public final void onDialogClosed() { }
    
    /**
     * Loads the stored avatar with no placeholder resource (0), shows the stored user name and
     * removes the second line from the layout.
     */
    private void showLoggedIn() {
        ImageLoader.getInstance().loadImage(DataUtil.getString(SpKey.USER_HEADER, ""), headerView, 0);
        accountText.setText(DataUtil.getString(SpKey.USER_NAME, ""));
        syncText.setVisibility(View.GONE);
        com.bumptech.glide.l.b(headerView, 175, 175, 287, 97);
        com.bumptech.glide.l.b(accountText, -1, -2, 0, 300);
        com.bumptech.glide.l.b(syncText, -1, -2, 0, 325);

        com.bumptech.glide.l.a(accountText, 34.0F);
        com.bumptech.glide.l.a(syncText, 26.0F);
    }

    /**
     * An empty image URL makes the default icon the only picture shown.
     */
    private void showLoggedOut() {
        accountText.setText("登录账号");
        syncText.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage("", headerView, R.drawable.mine_unlogin_defaule_icon);
        applyDefaultLayout();
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Redraws from the flag alone; it pairs with setLoggedIn.
     */
    public final void refreshLoginState() {
        if (loggedIn) {
            showLoggedIn();
        } else {
            showLoggedOut();
        }
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public final void setMainListener(ActionListener mainListener) {
        this.mainListener = mainListener;
    }
}
