/*
 * Runs the pay-per-view flow for one goods item. It reads the goods, user id and picture from the
 * intent, makes sure a user is logged in (through WXEntryActivity or a QR login dialog), then asks
 * PayPresenter for payment info. onPaymentInfo then either starts VideoActivity for purchased
 * content, creates an order whose callback opens PayVideoDialog, or reports an error. After the
 * pay dialog, onActivityResult re-queries in retry mode when payment succeeded. The link checker
 * travels through a static field set by start and cleared in onDestroy.
 */
package com.tv.wellavex.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.QrLoginDialog;
import com.tv.wellavex.ui.login.QrLoginListener;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.pay.dialog.PayVideoListener;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.PaymentView;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;
import com.tv.wellavex.wxapi.WXEntryActivity;

public class PayLogicActivity extends BaseActivity implements QrLoginListener, PayVideoListener, PaymentView {
    /**
     * Set by start and cleared in onDestroy rather than carried in the intent, so it is shared by
     * every instance of this activity.
     */
    private static PayLinkChecker linkChecker;
    private Anthology.GoodsBean goods;
    private String userId;
    /**
     * Order number from order creation, replaced by the one returned with a successful payment
     * result; passed along when paying.
     */
    private String outTradeNo;
    private String picUrl;
    private PayPresenter presenter;
    private QrLoginDialog loginDialog;
    private PayVideoDialog orderDialog;

    /**
     * goods goes into the intent as a Serializable extra. picUrl is shown later in the order
     * dialog.
     */
    public static void start(Context context, Anthology.GoodsBean goods, String userId, String picUrl, PayLinkChecker linkChecker) {
        Intent intent = new Intent(context, PayLogicActivity.class);
        intent.putExtra("EXTRA_GOODS", goods);
        intent.putExtra("EXTRA_USERID", userId);
        intent.putExtra("EXTRA_PICURL", picUrl);
        context.startActivity(intent);
        PayLogicActivity.linkChecker = linkChecker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_logic);

        presenter = new PayPresenter(this);

        if (getIntent() != null) {
            goods = (Anthology.GoodsBean) getIntent().getSerializableExtra("EXTRA_GOODS");
            userId = getIntent().getStringExtra("EXTRA_USERID");
            picUrl = getIntent().getStringExtra("EXTRA_PICURL");
            if (TextUtils.isEmpty(goods.getpId())) {
                k.d("信息有误");
                finish();
            }
            if (TextUtils.isEmpty(userId)) {
                // Falls back to the stored login when the caller passed no user id.
                userId = DataUtil.getString(SpKey.USER_ID, null);
            }
            if (TextUtils.isEmpty(userId)) {
                k.d("请先登录");
                if (k.c()) {
                    // Request code 1 marks the login result that onActivityResult handles.
                    startActivityForResult(new Intent(this, WXEntryActivity.class), 1);
                } else {
                    // The QR dialog reports back through onUserInfoLoaded.
                    loginDialog = new QrLoginDialog(PayLogicActivity.this, R.style.FullDialog, true);
                    loginDialog.show();
                    loginDialog.setQrLoginListener(this);
                }
            } else {
                // The first query is not in retry mode, so an unpaid answer leads to order
                // creation.
                presenter.requestPaymentInfo(goods.getpId(), userId, false);
            }
        } else {
            k.d("信息有误");
            finish();
        }
    }

    /**
     * 确定点播状态，未购买,弹出支付dialog；
     * 已购买，直接播放；
     */
    @Override
    public final void onPaymentInfo(PaymentVideoInfo videoInfo, boolean retryMode, String orderID) {
        // error_code selects three outcomes: "0" purchased, "1" not purchased, "2" video error.
        // Any other value does nothing.
        String errCode = videoInfo.error_code;
        if ("0".equals(errCode)) {//已购买该内容
            // linkChecker is read without a null check, so this activity must have been launched
            // through start and not yet destroyed.
            if (linkChecker.isUsable(videoInfo.getLink())) {
                finish();
                return; //阻止进入播放页
            }

            // Copies the purchased link fields into an Anthology for VideoActivity.
            Anthology anthology = new Anthology();
            anthology.aid = videoInfo.link.aid;
            anthology.anthologyId = videoInfo.link.epid;
            anthology.anthologyName = videoInfo.link.epname;
            anthology.playUrlFhd = videoInfo.link.eplink_hq;
            anthology.playUrlHd = videoInfo.link.eplink_sd;
            anthology.playUrlSt = videoInfo.link.eplink_st;
            anthology.id = videoInfo.link.id;
            // Clarity prefers HD, then FHD, then ST. For example, with only eplink_st set the
            // clarity becomes ST; if all three URLs are empty it is left unset.
            if (!TextUtils.isEmpty(anthology.playUrlHd)) {
                anthology.clarity = Anthology.Clarity.HD;
            } else if (!TextUtils.isEmpty(anthology.playUrlFhd)) {
                anthology.clarity = Anthology.Clarity.FHD;
            } else if (!TextUtils.isEmpty(anthology.playUrlSt)) {
                anthology.clarity = Anthology.Clarity.ST;
            }
            VideoActivity.start(this, anthology);
            finish();
        } else if ("1".equals(errCode)) {//未购买该内容
            // retryMode true means this query follows a reported payment success, so an unpaid
            // answer here signals a mismatch rather than a new purchase.
            if (retryMode) {//此时还没有支付成功
                k.d("支付状态异常,请重新尝试，或联系QQ群");
            } else {
                // The order uses the stored id and name, not the userId field.
                String userId = DataUtil.getString(SpKey.USER_ID, null);
                String userName = DataUtil.getString(SpKey.USER_NAME, null);
                // OrderCallback receives the reply and calls onOrderCreated with the new order id.
                ApiRequests.createOrder(goods.pId, goods.pName, goods.pDesc, goods.pPrice, userId, userName, goods.validPeriod, "requestOrder",
                        new OrderCallback(presenter));
            }
        } else if ("2".equals(errCode)) {
            k.d("视频狗带了，请重新尝试！");
        }

    }

    @Override
    protected void onDestroy() {
        linkChecker = null;
        super.onDestroy();
    }

    @Override
    public final void onOrderCreated(String outTradeNo) {
        this.outTradeNo = outTradeNo;
        //拉起支付对话框
        orderDialog = new PayVideoDialog(PayLogicActivity.this, R.style.CustomDialog, 1800000L);
        orderDialog.setListener(PayLogicActivity.this);
        orderDialog.show();
        orderDialog.setImageUrl(picUrl);
        orderDialog.bindGoods(goods);
    }

    @Override
    public final void onVipPrevueInfo(VipPrevueInfo info) {
    }

    @Override
    public final void onPayClick() {//点击了立即支付
        // The price string is in fen and is converted to yuan. Example: "1990" / 100 gives 19.9,
        // so fee is "19.9". A non-numeric price makes parseFloat throw.
        String fen = goods.getpPrice("0");
        float yuan = Float.parseFloat(fen) / 100;
        String fee = String.valueOf(yuan); //单位：元

        k.a(this, goods.pId, goods.pName, fee, goods.pDesc, outTradeNo);
    }

    @Override
    public final void onCancel() {
        finish();
    }

    /**
     * 接收支付和登录的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment results arrive with request code 0 and carry the extras "back" and
        // "Out_trade_no". back == 1 with a known user counts as paid; anything else ends the flow.
        if (requestCode == 0 && resultCode == RESULT_OK) {//支付返回
            Bundle params = data.getExtras();
            int back = params.getInt("back");
            String outTradeNo = params.getString("Out_trade_no");
            if (1 == back && !TextUtils.isEmpty(userId)) {//支付成功
                this.outTradeNo = outTradeNo;
                // Retry mode makes an unpaid answer report an error instead of creating another
                // order.
                presenter.requestPaymentInfo(goods.getpId(), userId, true);
            } else {//未支付返回
                k.d("未支付");
                finish();
            }
        } else if (requestCode == 1) {//登录
            userId = DataUtil.getString(SpKey.USER_ID, null);
            if (TextUtils.isEmpty(userId)) {
                k.d("未登录");
                finish();
            } else {
                presenter.requestPaymentInfo(goods.getpId(), userId, false);
            }
        }
    }

    @Override
    public final void onUserInfoLoaded() {//扫码登陆完成
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        // Re-reads the stored id and queries in normal mode, as after any other login.
        userId = DataUtil.getString(SpKey.USER_ID, null);
        presenter.requestPaymentInfo(goods.getpId(), userId, false);
    }

    @Override
    public final void onLogout() {
        //点播流程不处理该方法
    }

    @Override
    public final void onDialogClosed() {
        // Closing the pay dialog ends the whole flow.
        finish();
    }
}
