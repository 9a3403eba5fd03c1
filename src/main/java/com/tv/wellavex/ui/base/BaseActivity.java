/*
 * Abstract base for the app's activities. onCreate drops the title, keeps the screen on, and
 * writes screen height, scaled density and width into static fields of l. It then builds the
 * ActivityPresenter that every MessageView method delegates to. Resume, pause and destroy are
 * forwarded to that presenter, and resume and pause also report page start and end to the two
 * analytics agents under the subclass's simple name.
 */
package com.tv.wellavex.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.dalsaria.mvparchitecture.listener.DestroyListener;
import com.dalsaria.mvparchitecture.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.MessageView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements MessageView {

    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature throws once content has been set. Subclasses must therefore call
        // super.onCreate before their own setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int screenHeight;
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // From API 17 the real metrics are read. Older devices use getMetrics, where a reported
        // 672 is recorded as 720 and 1008 as 1080, for example. Any other height is kept as
        // reported.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(dm);
            screenHeight = dm.heightPixels;
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
            if (dm.heightPixels == 672)
                screenHeight = 720;
            else if (dm.heightPixels == 1008) {
                screenHeight = 1080;
            } else
                screenHeight = dm.heightPixels;
        }
        // These are static fields, so each activity created overwrites the values left by the
        // previous one.
        l.b = screenHeight;
        l.c = dm.scaledDensity;
        l.a = dm.widthPixels;
        // k receives whether the window's decor view is currently in touch mode.
        k.setTouchMode(this.getWindow().getDecorView().isInTouchMode());

        // The presenter is created last, and the MessageView methods below dereference it. Calling
        // them before onCreate would throw a NullPointerException.
        presenter = new ActivityPresenter(this);
    }

    /**
     * No screen has an options menu. False keeps MENU from preparing AppCompat's options panel,
     * which would open empty on a later MENU and take the focus.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's resume, pause and destroy calls follow the activity's lifecycle
        // one-to-one.
        presenter.onResume();
        MobclickAgent.b(this);
        // The page name is the subclass's simple name. onPause ends the page under the same name,
        // so start and end match.
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
        MobclickAgent.a(this);
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public final MessageView addDestroyListener(DestroyListener listener) {
        // The presenter's return value is passed back unchanged, so chaining works as it does on
        // the presenter.
        return presenter.addDestroyListener(listener);
    }

    @Override
    public final void showToast(String message) {
        presenter.showToast(message);
    }

    @Override
    public final void showLoading(String message) {
        presenter.showLoading(message);
    }

    @Override
    public final void hideLoading() {
        presenter.hideLoading();
    }
}
