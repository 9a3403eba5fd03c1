package com.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for the billing SDK's payment screen: it answers at once, unpaid unless a test set PaymentSdk otherwise. */
public class PayActivity extends Activity {

    static final String OUT_TRADE_NO = "Out_trade_no";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent()
                .putExtra("back", PaymentSdk.isPaid() ? 1 : 0)
                .putExtra(OUT_TRADE_NO, getIntent().getStringExtra(OUT_TRADE_NO)));
        finish();
    }
}
