package com.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.payment.callback.AuthListener;
import com.payment.callback.PlayUrlListener;
import com.payment.callback.RegisterListener;

/**
 * Stand-in for the billing SDK's PaymentSdk. There is no billing service here: it answers
 * unregistered, unauthorised and unpaid, and delivers no play url. Only a test's own call to
 * setPaidForTest makes it answer otherwise.
 */
public class PaymentSdk {

    private static String paidPlayUrl;

    /** For tests only: with a play url it answers registered, authorised and paid, and delivers that url; null answers unpaid. */
    public static void setPaidForTest(String playUrl) {
        paidPlayUrl = playUrl;
    }

    static boolean isPaid() {
        return paidPlayUrl != null;
    }

    public static void register(Context context, String userId, String appId, String appKey, RegisterListener listener) {
        if (isPaid()) {
            listener.onSuccess();
        } else {
            listener.onError("no billing service");
        }
    }

    public static void auth(Context context, String contentId, String seriesCode, AuthListener listener) {
        listener.onAuthResult(isPaid());
    }

    public static void getPlayUrl(Context context, String programCode, PlayUrlListener listener) {
        if (isPaid()) {
            listener.onError(paidPlayUrl);
        }
    }

    /**
     * Starts a payment: the result comes back to the activity's onActivityResult with request
     * code 0 and the extras "back" (1 paid, else 0) and "Out_trade_no".
     */
    public static void pay(Activity activity, String productId, String productName, String fee, String desc, String outTradeNo) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class)
                .putExtra(PayActivity.OUT_TRADE_NO, outTradeNo), 0);
    }
}
