/*
 * Shows the about dialog with the current version and a check-for-update button. A touch click, or
 * D-pad center or Enter on the button, calls checkForUpdate, which creates one UpdateListener and
 * reuses it; that listener's result later cancels this dialog. Five menu-key presses or background
 * clicks within one second build a version tag from a fixed prefix and the channel. Menu-key
 * presses and background clicks both go through handleMenuPress and share the keyTimestamps
 * window.
 */
package com.tv.wellavex.ui.mySet.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.utils.ChannelHelper;

public final class AboutDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {
    /**
     * Sliding window of the last five press times in uptime milliseconds. It starts as zeros, so
     * the one-second test fails until five real presses fill it, unless the device has been up for
     * under a second.
     */
    private long[] keyTimestamps = new long[5];

    /**
     * Created on the first update check and reused by every later check.
     */
    private UpdateListener updateListener;
    /**
     * Holds the last tag built by handleMenuPress and stays empty until the five-press gesture
     * succeeds.
     */
    private String versionTag = "";

    public AboutDialog(Context context, int themeResId) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);

        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        final View mainView = contentView.getChildAt(0);
        l.a(mainView, 890, 835);

        LinearLayout ll_main = findViewById(R.id.ll_main);
        k.a(ll_main, R.drawable.bg_about);
        ll_main.setOnClickListener(this);
        //当前版本显示
        TextView txt_about_current_version = findViewById(R.id.txt_about_current_version);
        l.a(txt_about_current_version, -2, -2, 45, 0, 0, 9);
        l.a(txt_about_current_version, 28.0F);
        // Fills the current_version string resource with a fixed version argument.
        String currentVersion = getContext().getResources().getString(R.string.current_version, "2.1.6");
        txt_about_current_version.setText(currentVersion);
        Button btn_about_check_version = findViewById(R.id.btn_about_check_version);
        l.a(btn_about_check_version, 242, 112, 60, 0, 0, 9);
        l.a(btn_about_check_version, 34.0F);
        btn_about_check_version.setOnClickListener(this);
        // Both listeners are set so that a touch click and a remote center or Enter key-down both
        // start the update check.
        btn_about_check_version.setOnKeyListener(this);
        //更新版本按钮获取焦点
        btn_about_check_version.requestFocus();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            //从ll_main背景上点击获取更新版本号
            case R.id.ll_main:
                handleMenuPress();
                break;
            //更新按钮点击检测是否有最新版本
            case R.id.btn_about_check_version:
                checkForUpdate();
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.i("AboutDialog", "keyCode--->" + keyCode + ";event--->" + event.getAction());
        // Only the menu key counts toward the gesture. The event is consumed only when this press
        // completes five within a second; otherwise the default dialog handling runs.
        if (keyCode == KeyEvent.KEYCODE_MENU && handleMenuPress()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean handleMenuPress() {
        boolean result = false;
        //连续按下5次的间隔不超过1秒，认为有效
        System.arraycopy(keyTimestamps, 1, keyTimestamps, 0, keyTimestamps.length - 1);
        keyTimestamps[keyTimestamps.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - keyTimestamps[0] <= 1000) {
            result = true;
            //查询版本号
            versionTag = "release_2.1.6_106_" + ChannelHelper.getChannel();
            k.d(versionTag);
        }
        return result;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events act. Key-up events and other keys return false and fall through to
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    checkForUpdate();
                    return true;
            }
        }
        return false;
    }

    /**
     * 检测是否有最新版本
     */
    private void checkForUpdate() {
        // The owner activity is passed on unchanged, even if none was set on the dialog.
        Activity context = getOwnerActivity();
        //最新版本监听器
        if (updateListener == null) {
            updateListener = new UpdateListener(this);
        }
        // The listener receives the result, and that result in turn closes this dialog.
        k.a(context, true, updateListener);
    }
}
