/*
 * Dialog that builds its whole view tree in code. A RelativeLayout root carries a background
 * drawable, an error icon, a message saying the player version is too old to play and asking for
 * an upgrade, and an update button. Each child gets its size and position numbers through k.a
 * after it is added to the root. Clicking the button goes through UpdateClickListener, which calls
 * the UpdateCallback given to setCallback and then dismisses the dialog.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

/**
 * 版本过低提示对话框
 */
public final class VersionErrorDialog extends Dialog {
    /**
     * Package-private so UpdateClickListener can read it; null means a click only dismisses the
     * dialog.
     */
    UpdateCallback callback;
    /**
     * Button label; an empty value makes onCreate fall back to 立即更新 (update now).
     */
    private String buttonText = "";

    public VersionErrorDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public final void setCallback(UpdateCallback callback)
    {
        // The listener reads the field at click time, so the callback may be set before or after
        // show, as long as it is set before the click.
        this.callback = callback;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RelativeLayout rootLayout = new RelativeLayout(getContext());
        setContentView(rootLayout);
        k.a(rootLayout, R.drawable.playerror_bg);

        ImageView imageView = new ImageView(getContext());
        rootLayout.addView(imageView);
        k.a(imageView, R.drawable.icon_playerror);
        k.a(imageView, 108, 108, 281, 42, 0, 0);

        TextView textView = new TextView(getContext());
        rootLayout.addView(textView);
        textView.setTextColor(Color.WHITE);
        k.a(textView, WRAP_CONTENT, WRAP_CONTENT, 75, 185, 0, 0);
        l.a(textView, 32);
        if (TextUtils.isEmpty(null)) {
            textView.setText("版本过低无法播放，请升级示例播放器。");
        } else {
            textView.setText(null);
            textView.setGravity(Gravity.CENTER);
            k.a(textView, -1, WRAP_CONTENT, 0, 185, 0, 0);
        }

        Button button = new Button(getContext());
        rootLayout.addView(button);
        button.setTextColor(Color.WHITE);
        k.a(button, 242, 112, 214, 270, 0, 0);
        l.a(button, 32);
        k.a(button, R.drawable.button_1_focus);
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        } else {
            button.setText("立即更新");
        }

        button.setOnClickListener(new UpdateClickListener(this));
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Passes every key event to Dialog unchanged.
        return super.dispatchKeyEvent(event);
    }
}
