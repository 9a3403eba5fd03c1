/*
 * Builds a dialog entirely in code that asks whether to enable automatic player installation, with
 * two buttons over a background drawable. onCreate lays out the views and attaches the focus and
 * click listeners, and onFocusChange swaps each button's drawable between focused and normal. A
 * confirm click runs the confirm callback and then the dismiss callback, but only when a dismiss
 * listener is set. Cancel and the back key both store a true flag under AutoInstaller.TAG and then
 * run the confirm callback. Each handled click or back press ends by dismissing the dialog.
 */
package com.tv.wellavex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.utils.appUtil.installer.AutoInstaller;
import com.tv.wellavex.utils.dataUtil.DataUtil;

public final class InstallPromptDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Optional callback. It runs on confirm (only when a dismiss listener is also set), on cancel
     * and on back, and a null value is skipped.
     */
    private ConfirmCallback confirmListener;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Optional callback that runs only from a confirm click, after the confirm callback; while it
     * is null, a confirm click runs neither callback and only dismisses.
     */
    private DismissCallback dismissListener;

    public InstallPromptDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Both listeners are read at click time, so they can be set before or after the dialog is
     * shown.
     */
    public final void setConfirmListener(ConfirmCallback listener) {
        this.confirmListener = listener;
    }

    public final void setDismissListener(DismissCallback listener) {
        this.dismissListener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout contentLayout = new RelativeLayout(getContext());
        setContentView(contentLayout);
        k.a(contentLayout, R.drawable.playerror_bg);

        TextView mainText = new TextView(getContext());
        contentLayout.addView(mainText);
        // All texts in this dialog are opaque white.
        mainText.setTextColor(Color.WHITE);
        mainText.setIncludeFontPadding(false);
        k.a(mainText, 500, -2, 0, 60, 0, 0);
        mainText.setGravity(Gravity.CENTER);
        l.a(mainText, 30);
        mainText.setLineSpacing(l.c(13), 1.0f);
        // The cast relies on the params being RelativeLayout.LayoutParams, as they are for a child
        // of the RelativeLayout; the added rule centres the text horizontally.
        RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) mainText.getLayoutParams();
        mainParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Setting the params again makes the view pick up the new rule on the next layout.
        mainText.setLayoutParams(mainParams);
        mainText.setText("您的电视支持自动安装播放器功能，是否开启？");

        TextView tipText = new TextView(getContext());
        contentLayout.addView(tipText);
        tipText.setTextColor(Color.WHITE);
        tipText.setIncludeFontPadding(false);
        k.a(tipText, 670, -2, 0, 175, 0, 0);
        tipText.setGravity(Gravity.CENTER);
        l.a(tipText, 24);
        RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) tipText.getLayoutParams();
        tipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tipText.setLayoutParams(tipParams);
        tipText.setText("提示：“找到示例应用智能安装功能”确定开启即可");

        // Both buttons are kept in fields because onFocusChange and onClick identify the source
        // view by comparing against them.
        this.confirmButton = new Button(getContext());
        contentLayout.addView(this.confirmButton);
        this.confirmButton.setIncludeFontPadding(false);
        k.a(this.confirmButton, 266, 110, 64, 268, 0, 0);
        this.confirmButton.setPadding(0, l.c(38), 0, 0);
        // The label sits below the l.c(38) top padding.
        this.confirmButton.setGravity(Gravity.CENTER_HORIZONTAL);
        this.confirmButton.setTextColor(Color.WHITE);
        l.a(this.confirmButton, 30);
        this.confirmButton.setText("立即设置");

        this.cancelButton = new Button(getContext());
        contentLayout.addView(this.cancelButton);
        this.cancelButton.setIncludeFontPadding(false);
        k.a(this.cancelButton, 266, 110, 340, 268, 0, 0);
        this.cancelButton.setPadding(0, l.c(38), 0, 0);
        this.cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);
        this.cancelButton.setTextColor(Color.WHITE);
        l.a(this.cancelButton, 30);
        this.cancelButton.setText("不需要");

        // The focus listeners are attached only after this call, so onFocusChange does not fire
        // for the initial focus; the starting drawables are therefore set by hand here.
        confirmButton.requestFocus();
        k.a(this.confirmButton, R.drawable.button_1_focus);
        k.a(this.cancelButton, R.drawable.button_1);
        this.confirmButton.setOnFocusChangeListener(this);
        this.cancelButton.setOnFocusChangeListener(this);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Views other than the two buttons are ignored; each button shows button_1_focus while
        // focused and button_1 otherwise.
        if (v == this.confirmButton) {
            if (hasFocus) {
                k.a(this.confirmButton, R.drawable.button_1_focus);
            } else {
                k.a(this.confirmButton, R.drawable.button_1);
            }
        } else if (v == this.cancelButton) {
            if (hasFocus) {
                k.a(this.cancelButton, R.drawable.button_1_focus);
            } else {
                k.a(this.cancelButton, R.drawable.button_1);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // On the confirm path both callbacks run only when dismissListener is set; the confirm
        // callback goes first, then the dismiss callback.
        if (v == this.confirmButton) {
            if (this.dismissListener != null) {
                if (this.confirmListener != null) {
                    this.confirmListener.onConfirm();
                }
                this.dismissListener.onDismiss();
            }
        } else if (v == this.cancelButton) {
            // Cancel stores true under AutoInstaller.TAG before the confirm callback runs.
            DataUtil.saveFlag(getContext(), AutoInstaller.TAG, true);
            if (this.confirmListener != null) {
                this.confirmListener.onConfirm();
            }
        }
        // Reached after either branch, so the dialog closes on every click it handles.
        dismiss();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key but BACK keeps the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back key: remember the choice and close like "不需要"
        DataUtil.saveFlag(getContext(), AutoInstaller.TAG, true);
        if (this.confirmListener != null) {
            this.confirmListener.onConfirm();
        }
        dismiss();
        // Returning true marks the back key as handled, so the Dialog's own back handling does not
        // also run.
        return true;
    }
}
