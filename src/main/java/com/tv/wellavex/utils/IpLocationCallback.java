/*
 * Handles the reply to the IP location request that BaiduLocationListener makes when a device fix
 * fails. On success it saves city and point under the listener's own settings keys, then stamps
 * LOCATION_START_TIME, which throttles the next request. Failures leave the timestamp unchanged,
 * so the next failed fix may ask again.
 */
package com.tv.wellavex.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.IpLocationData;
import com.tv.wellavex.utils.dataUtil.DataUtil;
import com.tv.wellavex.utils.dataUtil.SpKey;

final class IpLocationCallback extends HttpCallback<IpLocationData> {

    IpLocationCallback(BaiduLocationListener listener) {
    }

    @Override
    public void onSuccess(IpLocationData t) {
            IpLocationData data = (IpLocationData) t;
            if (data != null) {
                try {
                    if (data.getContent() != null ) {
                        if (data.getContent().getAddress_detail() != null
                                && !TextUtils.isEmpty(data.getContent().getAddress_detail().getCity())) {
                            DataUtil.saveSetting(TV_application.getInstance(), "nearby_address", data.getContent().getAddress_detail().getCity());
                        }
                        if (data.getContent().getPoint() != null
                                && !TextUtils.isEmpty(data.getContent().getPoint().getX())
                                && !TextUtils.isEmpty(data.getContent().getPoint().getY())) {
                            // Saved only when both x and y are non-empty, as x then y joined by a
                            // comma.
                            DataUtil.saveSetting(TV_application.getInstance(), "location",
                                    data.getContent().getPoint().getX()
                                            + "," + data.getContent().getPoint().getY());
                        }
                        // Stamped whenever content is present, even if neither city nor point was
                        // usable, which still starts the throttle period.
                        DataUtil.putLong(SpKey.LOCATION_START_TIME, System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    // Any exception while reading the nested fields is logged and skips the
                    // remaining saves and the timestamp.
                    Log.e("LocationUtils", "get_ip_location_data", e);
                }
            }
        
    }

    @Override
    public void onFailure(Exception e) {
        
    }

    @Override
    public void onResponse(String response) {

    }
}
