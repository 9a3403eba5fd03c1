/*
 * Shows a full-window share dialog built from a url. It holds a bitmap made from the url, a
 * border, a tip text and a continue button. The button closes the dialog on a click or on an Enter
 * or D-pad center press. The content view is set in showShareQrcode rather than onCreate, so every
 * view field stays null until that method runs with a non-empty url. The layout methods and
 * adjustRoundCorner act on those fields, so they belong after it.
 */
package com.tv.wellavex.ui.shortvideo.series.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.ui.shortvideo.series.view.OtherShortVideoShareTranView;

public final class ShareQrcodeDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {

    private TextView tipView;
    private Button continueButton;
    private ImageView qrcodeView,borderView;
    private OtherShortVideoShareTranView roundCornerView;

    public ShareQrcodeDialog(Context context) {
        // The window is not sized here but in onCreate, which runs when the dialog is first shown.
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        dialogWindow.setLayout(l.b(1920), l.c(1080));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = l.b(0);
        lp.y = l.c(0);
        lp.alpha = 1;
        // A dimAmount of 0 leaves whatever is behind the dialog undimmed, and an alpha of 1 keeps
        // the window fully opaque.
        lp.dimAmount = 0;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 透明区域
     */
    public void adjustRoundCorner(int holeX, int holeY, int holeWidth, int holeHeight) {
        // The guard covers calls made before showShareQrcode has found this view.
        if (roundCornerView != null) {
            roundCornerView.setHoleRegion(holeX, holeY, holeWidth, holeHeight);
        }
    }

    /**
     * 二维码位置
     */
    public void layoutQrcode(int x, int y) {
        l.b(qrcodeView, 424, 424, 1180, 210);
    }

    /**
     * 白色边框位置
     */
    public void layoutBorder(int x, int y) {
        l.b(borderView, 504, 504, 1140, 170);
    }

    /**
     * 播放按钮的位置
     */
    public void layoutButton(int x, int y) {
        l.b(continueButton, 270, 104, 1257, 782);
    }

    /**
     * 提示语textview
     */
    public void layoutTip(int x, int y) {
        l.b(tipView, -2, -2, 1239, 707);
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up returns false and goes on to default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (v == continueButton) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Returning true consumes this key-down, so the view's own key handling does
                    // not see it.
                    dismiss();
                    return true;
                default:
                    break;
            }
        }
        // Other keys, and events from any other view, fall through, so for example D-pad moves
        // still shift focus.
        return false;
    }

    private String url;

    /**
     * 展示二维码
     */
    public void showShareQrcode(String url) {
        // A null or empty url leaves the dialog with no content view and passes a notice string to
        // k.d instead.
        if (TextUtils.isEmpty(url)) {
            k.d("暂无分享资源，和朋友分享其他精彩视频吧");
        } else {
            this.url = url;
            // Must run before the findViewById calls below, which search this layout.
            setContentView(R.layout.dialog_video_share_qrcode);
            roundCornerView = (OtherShortVideoShareTranView) findViewById(R.id.dialog_video_share_qrcode_round_corner_view);
            borderView = (ImageView) findViewById(R.id.dialog_video_share_qrcode_iv_border);
            qrcodeView = (ImageView) findViewById(R.id.dialog_video_share_qrcode_iv_qrcode);
            findViewById(R.id.dialog_video_share_qrcode_iv_app_icon);
            tipView = (TextView) findViewById(R.id.dialog_video_share_qrcode_tv_share_tip);
            continueButton = (Button) findViewById(R.id.dialog_video_share_qrcode_btn_continue_watch_video);
            tipView.setTextColor(Color.parseColor("#eeeeee"));
            continueButton.setTextColor(Color.WHITE);
            continueButton.setFocusable(true);
            // Focus goes to the button so a remote's center key can close the dialog at once.
            continueButton.requestFocus();

            //透明区域
            l.b(roundCornerView, 1920, 1080, 0, 0);
            //边框
            l.b(borderView, 504, 504, 1200, 170);
            //地址图片
            l.b(qrcodeView, 424, 424, 1240, 210);
            //提示文本
            l.b(tipView, -2, -2, 1297, 714);
            //按钮
            l.b(continueButton, 270, 104, 1317, 782);
            //文字缩放
            l.a(continueButton, 34.0F);
            l.a(tipView, 34.0F);

            continueButton.setOnClickListener(this);
            continueButton.setOnKeyListener(this);

            // The bitmap is requested at 424 by 424, the same size given to the qrcode view above.
            Bitmap bm = k.a(this.url, 424, 424);
            qrcodeView.setImageBitmap(bm);
        }
    }
}
