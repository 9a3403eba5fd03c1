/*
 * Shows a dialog with a QR image for buying tickets, built from a string handed in through
 * setQrContent. The content is read only once, in onCreate, so setQrContent must be called before
 * the dialog is first shown. An empty or null string leaves the image blank. The root layout takes
 * focus and hands key presses to BuyTicketKeyListener, which closes the dialog on center or enter.
 * The dialog also listens to its own dismissal to drop that focus.
 */
package com.tv.wellavex.ui.cinema.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

/**
 * 购票二维码
 */
public final class BuyTicketDialog extends Dialog implements DialogInterface.OnDismissListener {

    // zxing
    private RelativeLayout rootLayout;
    private ImageView backgroundImage;
    private ImageView zxingFloorImage;
    private ImageView zxingImage;
    private TextView scanningText;
    private TextView describeText;

    // 二维码内容
    private String qrContent;

    /**
     * The dialog always takes R.style.BaseDialog and registers itself as its own dismiss listener.
     */
    public BuyTicketDialog(Context context, int style) {
        super(context, R.style.BaseDialog);
        setOnDismissListener(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置视图
        setContentView(R.layout.dialog_buy_ticket);
        ViewGroup view = (ViewGroup) findViewById(android.R.id.content);
        l.a(view.getChildAt(0), 690, 762);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_buy_ticket_root);
        zxingFloorImage = (ImageView) findViewById(R.id.iv_zxing_floor);
        zxingImage = (ImageView) findViewById(R.id.iv_show_zxing_pic);
        backgroundImage = (ImageView) findViewById(R.id.iv_inner_bg);
        scanningText = (TextView) findViewById(R.id.tv_weixin_scanning);
        describeText = (TextView) findViewById(R.id.tv_login_describe);

        k.a(describeText, -1, -2, 0, 0, 0, 41);
        k.a(backgroundImage, -1, -1, 0, 0, 0, 0);
        l.a(describeText, 32.0F);
        describeText.setTextColor(Color.WHITE);
        describeText.setGravity(Gravity.CENTER);
        describeText.setText("请用淘宝，支付宝扫码购票");

        k.a(scanningText, -1, -2, 0, 42, 0, 0);
        l.a(scanningText, 36.0F);
        scanningText.setGravity(Gravity.CENTER);
        scanningText.setTextColor(Color.WHITE);
        scanningText.setText("优惠买电影票");

        k.a(zxingImage, 420, 420, 135, 179, 0, 0);
        k.a(zxingFloorImage, 504, 504, 93, 136, 0, 0);

        // The root must be focusable and focused for BuyTicketKeyListener to receive key events.
        rootLayout.setFocusable(true);
        rootLayout.requestFocus();

        rootLayout.setOnKeyListener(new BuyTicketKeyListener(BuyTicketDialog.this));

        String qrUrl = qrContent;
        if (!TextUtils.isEmpty(qrUrl)) {
            // The bitmap is requested at 420 by 420, the same first two numbers passed for
            // zxingImage above.
            Bitmap bitmap = k.a(qrUrl, 420, 420);
            zxingImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Focus is taken off the root so it stops receiving keys once the dialog closes.
        if (dialogInterface != null) {
            rootLayout.setFocusable(false);
            dialogInterface.dismiss();
        }
    }

    /**
     * Only takes effect before onCreate runs; a later call does not redraw the QR image.
     */
    public final void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

}
