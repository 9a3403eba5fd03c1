/*
 * Starts Baidu location updates. Each startLocation call builds a new client and attaches the one
 * shared BaiduLocationListener, which turns fixes into saved settings. It also applies a
 * high-accuracy option set that asks for addresses, so a city can be stored. That listener reads
 * intervalMs to space out its IP-location fallback.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

/**
 * 定位工具类
 *
 */
public final class LocationUtil {
    private static LocationClient locationClient = null;
    private static BDAbstractLocationListener locationListener = new BaiduLocationListener();

    // 定位失败后两次IP定位请求的最小间隔（72小时）
    static long intervalMs = 1000 * 60 * 60 * 72;

    public static void startLocation(Context context) {

        // -----------location config ------------
        locationClient = new LocationClient(context);
        // 注册监听函数
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
/*** 设置定位模式
 *  Battery_Saving 低功耗模式
 *  Device_Sensors 仅设备（Gps）模式
 *  Hight_Accuracy 高精度模式
 */
        option.setLocationMode(LocationMode.Hight_Accuracy);

        // gcj02 is the coordinate system of the values the listener later saves.
        option.setCoorType("gcj02");// 设置返回值的坐标类型

        option.setIsNeedAddress(true);// 设置是否需要地址信息
        option.setOpenGps(true);// 设置是否打开gps进行定位
        option.setLocationNotify(true);// 设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果
        option.setIgnoreKillProcess(true);// 定位SDK内部是一个SERVICE，并放到了独立进程

        option.setEnableSimulateGps(true);// 设置是否需要过滤gps仿真结果

        // 5 * 60 * 1000 is 300000 ms, five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);// 设置wifi缓存时间周期，单位ms
        // -----------location config ------------end

        locationClient.setLocOption(option);
        // Options are applied before start, so the first request already uses them.
        locationClient.start();
        Log.i("LocationListener", locationClient.getVersion());
    }
}
