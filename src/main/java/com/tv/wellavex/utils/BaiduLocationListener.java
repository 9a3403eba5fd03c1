/*
 * Turns each position fix from the Baidu location SDK into saved settings. GPS, network and
 * offline fixes count as success and store the coordinates and city. Server, network and criteria
 * errors, and any type not listed, count as failure. On failure it falls back to an IP lookup
 * through ApiRequests with IpLocationCallback. It does so only when the timestamp that callback
 * writes on success is older than LocationUtil.intervalMs.
 */
package com.tv.wellavex.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class BaiduLocationListener extends BDAbstractLocationListener {
    @Override
    public final void onReceiveLocation(BDLocation location) {

        if (null != location) {
            // Logs latitude, longitude, city, building and floor run together with no separators
            // between them.
            Log.i("LocationListener",  location.getLatitude() +
                    "" + location.getLongitude() +
                    location.getCity() + location.getBuildingName() + location.getFloor());

            // Starts as failure, so any location type the chain below does not match takes the IP
            // fallback path.
            boolean locationSuccess = false;

            if (location.getLocType()
                    == BDLocation.TypeGpsLocation) {
                location.getSpeed();// 单位：公里每小时
                location.getSatelliteNumber();// 获取卫星数
                location.getAltitude();// 获取海拔高度信息，单位米
                location.getDirection();// 获取方向信息，单位度
                locationSuccess = true;

            } else if (location.getLocType()
                    == BDLocation.TypeNetWorkLocation) {
                locationSuccess = true;
                Log.i("LocationListener", "TypeNetWorkLocation");
            } else if (location.getLocType()
                    == BDLocation.TypeOffLineLocation) {
                Log.i("LocationListener", "TypeOffLineLocation");
                locationSuccess = true;
            } else if (
                    location
                            .getLocType()
                            == BDLocation.TypeServerError
                            ) {
                Log.i("LocationListener", "TypeServerError");
                locationSuccess = false;
            } else if (
                    location
                            .getLocType()
                            == BDLocation.TypeNetWorkException
                    ) {
                Log.i("LocationListener", "TypeNetWorkException");
                locationSuccess = false;
            } else if (
                    location
                            .getLocType()
                            == BDLocation.TypeCriteriaException
                    ) {
                Log.i("LocationListener", "TypeCriteriaException");
                locationSuccess = false;
            }

            if (locationSuccess) {
                // Stored as longitude first, then latitude, joined by a comma, e.g. 116.4 and 39.9
                // give "116.4,39.9".
                DataUtil.saveSetting(TV_application.getInstance(), "location",
                        "" + location.getLongitude() + "," + location.getLatitude());
                // An empty or null city keeps the previously saved nearby_address instead of
                // clearing it.
                if (!TextUtils.isEmpty(location.getCity())) {
                    DataUtil.saveSetting(TV_application.getInstance(), "nearby_address", location.getCity());
                }

            } else {//定位失败
                // With no saved time the default 0 makes the elapsed time the whole epoch span, so
                // the first failure asks for an IP location. After that, another request is made
                // only once more than intervalMs has passed since the last stamped IP result.
                long lastTime = DataUtil.getLong(SpKey.LOCATION_START_TIME,0L);

                if (System.currentTimeMillis() - lastTime > LocationUtil.intervalMs) {
                    String ipLocationTag = "ip_location";
                    ApiRequests.getIpLocation(ipLocationTag,new IpLocationCallback(this));
                }
            }
        }
    }
}
