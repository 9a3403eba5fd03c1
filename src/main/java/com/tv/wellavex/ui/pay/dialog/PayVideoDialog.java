/*
 * Pay prompt that shows a title, poster, name, validity and price for one goods item, keeps D-pad
 * focus on a single pay button, and reports the result through PayVideoListener. Callers construct
 * it, set the image URL and listener, show it so that onCreate binds the views, and then call
 * bindGoods. Back calls onCancel and Enter or D-pad centre calls onPayClick, each after
 * dismissing. The three-argument constructor also starts a Timer that closes the dialog on its
 * own, and every dismissal runs onDismiss, which cancels that timer.
 */
package com.tv.wellavex.ui.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.Anthology.GoodsBean;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;

import java.util.Timer;

/**
 * The dialog is its own dismiss listener and the pay button's key listener, so both callbacks
 * below are registered against this instance.
 */
public final class PayVideoDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnKeyListener {

    private ImageView picView;
    private ImageView picShadeView;
    private TextView videoNameView;
    private TextView validPeriodTipView;
    private TextView validPeriodView;
    private TextView priceTipView;
    private TextView priceView;
    private View lineView;
    private Button payButton;
    private TextView feedbackTipView;
    private TextView titleView;
    /**
     * Created only by the three-argument constructor and null otherwise, which is why onDismiss
     * checks it for null.
     */
    private Timer timer;
    /**
     * Read by bindGoods, so it must be set before that call or bindGoods passes null.
     */
    private String imageUrl;
    /**
     * Optional; when null, Back only dismisses and Enter is swallowed without closing the dialog.
     */
    private PayVideoListener listener;

    /**
     * The theme argument is not used: the style is always BaseDialog, and no auto-close timer is
     * started.
     */
    public PayVideoDialog(Context context, int theme) {
        super(context, R.style.BaseDialog);
        setOnDismissListener(this);
    }

    /**
     * Both theme and showTime are ignored: the style is CustomDialog and the delay is the constant
     * below.
     */
    public PayVideoDialog(Context context, int theme, long showTime) {
        super(context, R.style.CustomDialog);
        setOnDismissListener(this);
        // 固定 30 分钟后自动关闭
        if (1800000L > 0L) {
            timer = new Timer();
            // DismissTask calls dismiss(), which leads to onDismiss cancelling this same timer.
            timer.schedule(new DismissTask(this), 1800000L);
        }
    }

    @Override
    public void onBackPressed() {
        // Dismiss runs before onCancel, so the listener is called while the dialog is already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below exist only after this call, so bindGoods must not run before onCreate,
        // that is, before the dialog is first shown.
        setContentView(R.layout.dialog_pay_video);

        // 整体布局
        ViewGroup ll = (ViewGroup) findViewById(android.R.id.content);
        l.a(ll.getChildAt(0), 690, 762);

        // 实例化所有控件
        feedbackTipView = (TextView) findViewById(R.id.dialog_pay_tv_feedback_tip);
        titleView = (TextView) findViewById(R.id.dialog_pay_video_tv_title);
        picView = (ImageView) findViewById(R.id.dialog_pay_video_iv_pic);
        videoNameView = (TextView) findViewById(R.id.dialog_pay_video_tv_video_name);
        validPeriodTipView = (TextView) findViewById(R.id.dialog_pay_video_tv_valid_period_tip);
        validPeriodView = (TextView) findViewById(R.id.dialog_pay_video_tv_valid_period);
        priceTipView = (TextView) findViewById(R.id.dialog_pay_video_tv_price_tip);
        priceView = (TextView) findViewById(R.id.dialog_pay_video_tv_price);
        lineView = (View) findViewById(R.id.dialog_pay_video_v_line);
        payButton = (Button) findViewById(R.id.dialog_pay_video_btn_pay_immediately);
        picShadeView = (ImageView) findViewById(R.id.dialog_pay_video_iv_pic_shade);

        // Initial focus goes to the pay button, and onKey then consumes the arrow keys so focus
        // never moves away.
        payButton.requestFocus();

        // 适配控件大小，坐标
        l.b(titleView, -1, -2, 0, 40);
        l.b(picShadeView, 302, 386, 30, 127);
        l.b(picView, 266, 350, 48, 135);
        l.a(videoNameView, -1, -2, 340, 158, 48, 0);
        l.a(validPeriodTipView, -1, -2, 340, 80, 0, 0);
        l.a(validPeriodView, -1, -2, 460, 80, 0, 0);
        l.a(priceTipView, -1, -2, 340, 80, 0, 0);
        l.a(priceView, -1, -2, 460, 80, 0, 0);
        l.a(lineView, -1, 5, 48, 534, 48, 0);
        l.a(payButton, 242, 112, 224, 0, 224, 34);
        l.a(feedbackTipView, -1, -2, 0, 570, 0, 0);
        l.a(videoNameView, 32.0F);
        l.a(validPeriodView, 26.0F);
        l.a(validPeriodTipView, 26.0F);
        l.a(priceView, 26.0F);
        l.a(priceTipView, 26.0F);
        l.a(feedbackTipView, 26.0F);
        l.a(payButton, 32.0F);
        l.a(titleView, 36.0F);
        titleView.setGravity(Gravity.CENTER);
        feedbackTipView.setGravity(Gravity.CENTER);

        // 设置控件颜色
        validPeriodTipView.setTextColor(Color.parseColor("#99ffffff"));
        validPeriodView.setTextColor(Color.parseColor("#99ffffff"));
        priceTipView.setTextColor(Color.parseColor("#99ffffff"));
        feedbackTipView.setTextColor(Color.parseColor("#99ffffff"));
        priceView.setTextColor(Color.parseColor("#99ffffff"));

        payButton.setTextColor(Color.parseColor("#1f1f1f"));
        titleView.setTextColor(Color.WHITE);

        // Only the pay button gets this listener, so onKey sees keys only while the button holds
        // focus.
        payButton.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up events fall through to false and default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // 方向键被消费，焦点停留在支付按钮上
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Without a listener the key is still consumed, but the dialog stays open.
                    if (listener != null) {
                        dismiss();
                        listener.onPayClick();
                    }
                    return true;
            }
        }
        return false;
    }

    public void bindGoods(GoodsBean bean) {
        ImageLoader.getInstance();
        // Uses the URL stored by setImageUrl; picView and the other views are null until onCreate
        // has run.
        k.a(imageUrl, picView, 0);
        videoNameView.setText(bean.pName);
        String text = "本片需付费后观看";
        SpannableStringBuilder titleS = new SpannableStringBuilder(text);
        // Indices 3 to 5 cover the two characters 付费 in the title, so only the word for paying is
        // coloured.
        titleS.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), 3, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(titleS);
        // The price is parsed as a float, so non-numeric text throws NumberFormatException and the
        // rest of the binding is skipped.
        float price = Float.parseFloat(bean.getpPrice("0"));
        // The price is divided by 100 before 元 is appended: 1990 becomes 19.9 and the text 19.9元,
        // and 100 becomes 1.0元.
        text = String.valueOf(price / 100) + "元";
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#ffaa00"));
        SpannableStringBuilder summaryS = new SpannableStringBuilder(text);
        // The span ends at length minus one, so the number is styled and the trailing 元 is not.
        summaryS.setSpan(new TextAppearanceSpan(null, 0, l.c(32), colorStateList, null), 0, text.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        priceView.setText(summaryS);
        // A validity of "0" means unlimited and shows 无限制 instead of a duration.
        if ("0".equals(bean.validPeriod)) {
            validPeriodView.setText("无限制");
        } else {
            String totalHours = bean.validPeriod;
            // Null or empty text returns early and leaves the validity view showing whatever it
            // already had.
            if (TextUtils.isEmpty(totalHours) || "0".equals(totalHours)) {
                return;
            }
            ColorStateList csl = ColorStateList.valueOf(Color.parseColor("#ffaa00"));
            SpannableStringBuilder ssb;
            // parseInt throws on non-integer text such as 1.5.
            int hour = Integer.parseInt(totalHours);
            // Hours are split into whole days and leftover hours: 50 gives 2 days and 2 hours, 48
            // gives 2 days and 0 hours, and 5 gives 0 days and 5 hours.
            int day = hour / 24;
            hour = hour % 24;
            // Under one day only hours are shown, for example 5 小时, with the digits styled orange.
            if (day <= 0) {
                text = hour + " 小时";
                ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new TextAppearanceSpan(null, 0, l.c(32), csl, null), 0, String.valueOf(hour).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (hour > 0) {
                text = day + " 天" + hour + " 小时";
                ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new TextAppearanceSpan(null, 0, l.c(32), csl, null), 0, String.valueOf(day).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The second span skips the day digits plus two characters, the space and 天: for 2
                // 天2 小时 it starts at index 3 and covers the hour digit 2.
                ssb.setSpan(new TextAppearanceSpan(null, 0, l.c(32), csl, null), String.valueOf(day).length() + 2, String.valueOf(day).length() + 2 + String.valueOf(hour).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                // Whole days only, for example 48 hours gives 2 天.
                text = day + " 天";
                ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new TextAppearanceSpan(null, 0, l.c(32), csl, null), 0, String.valueOf(day).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            validPeriodView.setText(ssb);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (timer != null) {
            // Stops a pending DismissTask from firing after the dialog has already closed.
            timer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setImageUrl(String imageUrl) {
        // Only stored here; it takes effect at the next bindGoods.
        this.imageUrl = imageUrl;
    }

    public void setListener(PayVideoListener listener) {
        // Can be replaced at any time, since onKey and onBackPressed read it when each key
        // arrives.
        this.listener = listener;
    }
}
