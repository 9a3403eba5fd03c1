package com.tv.wellavex.service;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.bean.BootRecommendedVideoData;
import com.tv.wellavex.ui.bootadapter.BootRecommendedAdapter;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

import java.util.ArrayList;
import java.util.List;

public class BootRecommendedService extends Service {

    WindowManager windowManager;
    RelativeLayout rootLayout;
    GridView gridView;
    WindowManager.LayoutParams layoutParams;
    private ImageView imageView1, imageView2, imageView3;
    private View lineView;
    Button noRemindButton;
    Button closeButton;
    BootRecommendedAdapter adapter;
    int selectedIndex = 0;
    List<BootRecommendedVideoData> videoList;
    List<ImageView> indicatorViews;
    /** 推荐视频个数 */
    int itemCount;
    private ImageView hotRecommendView;
    private ImageView logoView;
    private TextView titleView;
    private ImageView bgView;

    /**
     * 展示推荐视频并记录启动时间
     */
    static void showVideoList(BootRecommendedService service, List<BootRecommendedVideoData> list) {
        try {
            service.videoList = list;
            service.itemCount = list.size();
            service.adapter = new BootRecommendedAdapter(service.getApplicationContext(),
                    R.layout.adapter_boot_recommended, list);
            service.gridView.setAdapter(service.adapter);
            service.hideIndicators();
            // Only three indicators exist, so a selectedIndex above 2 throws and ends up in the
            // catch below.
            service.indicatorViews.get(service.selectedIndex).setVisibility(View.VISIBLE);
            service.windowManager.addView(service.rootLayout, service.layoutParams);
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis != 0L) {
                String timeString = String.valueOf(currentTimeMillis);
                if (!TextUtils.isEmpty(timeString)) {
                    // A current millisecond clock value is expected to have 13 digits. Any other
                    // length takes the time from the server instead.
                    if (timeString.length() != 13) {
                        /** 本地时间异常时从接口获取当前时间 */
                        ApiRequests.getCurrentTime(service, new BootTimeCallback(service));
                    } else {
                        // This stored time is what RecommendTimeCallback compares against one
                        // week.
                        DataUtil.putLong(SpKey.GET_START_APP_TIME, System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Builds the overlay and requests data. The window is added only in showRecommended() once
        // the list arrives. Each start inflates a new rootLayout.
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A TYPE_PHONE window is drawn over other apps and needs the overlay permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = l.b(487);
        layoutParams.y = l.c(233);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        /** 屏幕分辨率匹配算法 */
        layoutParams.width = l.b(946);
        layoutParams.height = l.c(624);

        rootLayout = (RelativeLayout) LayoutInflater.from(getApplication()).inflate(R.layout.dialog_boot_recommended, null);

        Resources resources = TV_application.getInstance().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        l.c = dm.scaledDensity;
        l.a = dm.widthPixels;
        // A height of 672 or 1008 pixels is stored as 720 or 1080; any other height is stored as
        // is.
        l.b = dm.heightPixels == 672 ? 720 : (dm.heightPixels == 1008 ? 1080 : dm.heightPixels);

        indicatorViews = new ArrayList<>();
        lineView = rootLayout.findViewById(R.id.line);
        imageView1 = (ImageView) rootLayout.findViewById(R.id.iv1);
        imageView2 = (ImageView) rootLayout.findViewById(R.id.iv2);
        imageView3 = (ImageView) rootLayout.findViewById(R.id.iv3);


        // The order matters: list index 0..2 must match selectedIndex.
        indicatorViews.add(imageView1);
        indicatorViews.add(imageView2);
        indicatorViews.add(imageView3);

        //背景
        bgView = (ImageView) rootLayout.findViewById(R.id.iv_bg);
        //正在热播
        hotRecommendView = (ImageView) rootLayout.findViewById(R.id.iv_hot_recomment);
        //弹窗标题
        titleView = (TextView) rootLayout.findViewById(R.id.tv_dialog_title);
        //角标
        logoView = (ImageView) rootLayout.findViewById(R.id.iv_logo);
        //关闭按钮
        closeButton = (Button) rootLayout.findViewById(R.id.btn_close);
        //不再提醒按钮
        noRemindButton = (Button) rootLayout.findViewById(R.id.btn_no_remind);
        //推荐视频容器
        gridView = (GridView) rootLayout.findViewById(R.id.gv_recommended);


        titleView.setText("正在热播");
        //img1
        l.a(imageView1, 314, 395, 20, 70, 0, 0);
        //img2
        l.a(imageView2, 314, 395, 310, 70, 0, 0);
        //img3
        l.a(imageView3, 314, 395, 608, 70, 0, 0);
        //角标
        l.a(logoView, 179, 44, 50, 0, 0, 31);
        //关闭按钮
        l.a(closeButton, 170, 108, 533, 517, 0, 0);
        //不再提醒按钮
        l.a(noRemindButton, 220, 108, 703, 517, 0, 0);
        //推荐视频容器
        l.a(gridView, -1, 428, 25, 74, 25, 0);

        //背景
        l.a(bgView, 964, 624, 0, 0, 0, 0);
        //正在热播
        k.a(hotRecommendView, 32, 36, 378, 30, 0, 0);
        //弹窗标题
        k.a(titleView, -2, -2, 15, 26, 0, 0);
        //分割线
        k.a(lineView, -1, 1, 50, 525, 50, 0);


        l.a(titleView, 34.0F);
        l.a(closeButton, 30.0F);
        l.a(noRemindButton, 30.0F);

        gridView.setHorizontalSpacing(l.b(24));
        gridView.setPadding(l.b(20),l.c(20),l.b(20),l.c(0));



        // The buttons start unfocusable so D-pad focus stays on the grid. The key listeners make
        // them focusable when needed.
        noRemindButton.setFocusable(false);
        closeButton.setFocusable(false);
        gridView.setFocusable(true);
        gridView.setFocusableInTouchMode(true);
        gridView.requestFocus();
        k.a((View) bgView, R.drawable.dialog_recommend_bg);

        gridView.setOnKeyListener(new BootRecommendKeyListener(this));
        noRemindButton.setOnClickListener(new NoRemindClickListener(this));
        closeButton.setOnKeyListener(new CloseButtonKeyListener(this));

        noRemindButton.setOnKeyListener(new BootRecommendedKeyListener(this));
        closeButton.setOnFocusChangeListener(new BootRecommendedCloseFocusListener(this));
        noRemindButton.setOnFocusChangeListener(new BootRecommendedRemindFocusListener(this));
        gridView.setOnItemClickListener(new BootRecommendedItemClickListener(this));
        closeButton.setOnClickListener(new BootRecommendedButtonClickListener(this));

        /** 开机推荐接口 */
        ApiRequests.getBootRecommended(this, new BootRecommendedDataCallback(this));

        // If the process is killed, the system restarts the service with the same intent and
        // onStartCommand() runs again.
        return START_REDELIVER_INTENT;

    }

    public final void hideIndicators() {
        if (indicatorViews != null) {
            for (ImageView imageView : indicatorViews) {
                if (imageView != null) {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 释放蒙层
     */
    public final void dismiss() {
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
        }
        stopRecommendService();
    }

    /**
     * 停服务
     */
    public final void stopRecommendService() {
        // Stops this service through an explicit intent for its own class.
        Application application = super.getApplication();
        Intent intent = new Intent();
        intent.setClass(application, BootRecommendedService.class);
        application.stopService(intent);
    }
}
