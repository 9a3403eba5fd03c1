/*
 * Runs the launch screen. onCreate starts two network requests. It then either shows an SDK ad
 * through AdManager, with SplashAdListener receiving its events, or, when k.b() is false or the ad
 * fails, a fallback 3-2-1 countdown driven by SplashHandler messages. The usual ways out go
 * through finishSplash, which cancels the shared countDownTimer, opens NewMainActivity and
 * finishes this screen. SplashCountDownTimer is a 10-second backstop that calls finishSplash if
 * nothing else has ended the splash.
 */
package com.tv.wellavex.ui.splash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.adsdklibrary.AdManager;
import com.dalsaria.xlog.XLog;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.NewMainActivity;

public class SplashActivity extends BaseActivity {
    /**
     * Backstop timer, created only at the end of onCreate; it stays null if setup throws, so
     * finishSplash and onDestroy both check it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashActivityRef(this);

        try {
            XLog.d("SplashActivity", "init 1");
            ApiClient.fetchMethodList();
            XLog.d("SplashActivity", "init 2");
            ApiRequests.getVideoTailAd();
            XLog.d("SplashActivity", "init 3");
            if (k.b()) {
                XLog.d("SplashActivity", "init 4");
                AdManager.init();
                AdController controller = AdManager.getController(this);
                controller.setEventListener(new SplashAdListener(this));
                controller.show(true);
                XLog.d("SplashActivity", "init 5");
            } else {
                showFallbackSplash();
            }
        } catch (Exception e) {
            // Any exception during setup goes straight to the main screen, and the return means no
            // safety timer is ever started.
            finishSplash();
            return;
        }
        // Safety timer that leaves the splash screen if nothing else does
        countDownTimer = new SplashCountDownTimer(this, 10000, 1000).start();
    }

    /**
     * Left empty so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Package-private so SplashHandler can set the countdown digit and post its follow-up messages
     * through this handler.
     */
    TextView countdownText;
    SplashHandler handler;

    void showFallbackSplash() {
        XLog.d("SplashActivity", "init 6");
        countdownText = findViewById(R.id.activity_splash_countdown_tv);
        l.a(countdownText, 84, 84, 0, 26, 26, 0);
        l.a(countdownText, 42.0F);
        k.a(countdownText, R.drawable.bg_countdown);
        k.a((View) (ImageView) findViewById(R.id.activity_splash_bg_img), R.drawable.bg_splash);

        handler = new SplashHandler(this);
        Message message = new Message();
        // 666 is the only what value SplashHandler acts on, and arg1 = 3 is the first digit
        // displayed.
        message.what = 666;
        message.arg1 = 3;
        handler.sendMessage(message);
    }

    void finishSplash() {
        // Cancelling first keeps the backstop timer from calling this method again after the main
        // screen has already been opened.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        XLog.d("SafeTimer", "safeTimer cancel");
        NewMainActivity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // However the splash ends, its safety timer must not open the main screen afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
