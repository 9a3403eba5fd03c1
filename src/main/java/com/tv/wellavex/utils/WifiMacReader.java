/*
 * Reads the Wi-Fi connection info once, in the constructor, so later connection changes are not
 * seen; getMacAddress gives the literal text NULL when no info was returned.
 */
package com.tv.wellavex.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiMacReader {

    private WifiManager wifiManager;
    private WifiInfo wifiInfo;

    public WifiMacReader(Context context) {
        wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
    }

    public final String getMacAddress() {
        return (wifiInfo == null) ? "NULL" : wifiInfo.getMacAddress();
    }

}
