/*
 * Sends update events and failed-request reports as key-value maps handed to
 * HttpHelper.requestAsync. Each report reads app name, version and channel from DeviceUtil and the
 * Update singleton, logs them, then builds the map. reportUpdate catches any exception and only
 * prints it, while reportError has no catch, so failures in its lookups reach the caller.
 */
package com.dalsaria.update.util;

import android.content.Context;

import com.dalsaria.update.Update;
import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.http.HttpHelper;

import java.util.HashMap;
import java.util.Map;

public class UpdateStatistics {

    /**
     * 统计更新
     */
    public static void reportUpdate(Context context, UpdateInfo u, int operate, Boolean downloadSuccess) {
        // The whole body sits in one try, so a failure in any lookup, in signing or in sending
        // just prints a stack trace and no report goes out.
        try {
            Logger.log("统计 应用名:" + DeviceUtil.getAppName(context) + "\n包名:" + context.getPackageName() + "\n版本号:"
                    + DeviceUtil.getVersionName(context) + "\ncod:" + DeviceUtil.getVersionCode(context, context.getPackageName()) + "\nchannel:"
                    + Update.getInstance().getChannel() + "\nupatetype:" + u.getUpdateType() + "\nisupdate:"
                    + u.getIsUpdate() + "\nsynchro:" + u.getSynchro() + "\n更新模式:" + u.getUpdateType() + "\n提示去示例市场更新:"
                    + u.getIsUpdate() + "\nip:" + DeviceUtil.getIp()
                    + "\nmac:" + DeviceUtil.getMac(context) + "\nsdk:2.1.5");
            Map<String,Object> params = new HashMap<>();
            params.put("appname",DeviceUtil.getAppName(context));
            params.put("packagename",context.getPackageName());
            params.put("version",DeviceUtil.getVersionName(context));
            params.put("appcode",DeviceUtil.getVersionCode(context, context.getPackageName()));
            params.put("channel",Update.getInstance().getChannel());
            params.put("upatetype",u.getUpdateType());
            params.put("isupdate",u.getIsUpdate());
            params.put("synchro",u.getSynchro());
            params.put("ip",DeviceUtil.getIp());
            params.put("mac",DeviceUtil.getMac(context));
            params.put("sdk","2.1.5");
            // SignUtil signs the package name followed by a fixed salt string.
            params.put("mmkey",SignUtil.sign(context.getPackageName() + "MMKEY_SALT_PLACEHOLDER"));
            // An operate of 0 leaves the key out of the map.
            if(operate!=0){
                params.put("operate",operate);
            }
            // downloadSuccess is unboxed here, so null throws NullPointerException, which the
            // catch prints and nothing is sent; false just omits the key.
            if(downloadSuccess){
                params.put("downnum","success");
            }
            HttpHelper.requestAsync("http://stats.example/sdk/sdktj", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 失败后统计
     */
    public static void reportError(Context context, String url, int responseCode, String response) {
        // Without a context nothing can be looked up, so the report is dropped.
        if (context == null) return;
        Logger.log("错误统计 应用名:" + DeviceUtil.getAppName(context) + "\nurl:" + url + "\nmsg:response.code():"
                + responseCode + ", response:" + response + "\ncdn:" + Update.pingHost + "\nvname:"
                + DeviceUtil.getVersionName(context) + "\npackagename:" + context.getPackageName() + "\nchanel:"
                + Update.getInstance().getChannel() + "\ndevid:" + DeviceUtil.getDeviceId(context));
        Map<String,Object> params=new HashMap<>();
        params.put("url",url);
        // Code and body are merged into one value, e.g. 404 and "x" give "response.code():404,
        // response:x".
        params.put("msg","response.code():" + responseCode + ", response:" + response);
        params.put("cdn",Update.pingHost);
        params.put("vname",DeviceUtil.getVersionName(context));
        params.put("packagename",context.getPackageName());
        params.put("chanel",Update.getInstance().getChannel());
        params.put("devid",DeviceUtil.getDeviceId(context));
        HttpHelper.requestAsync("http://report.example/api/down/down_analysis.php",params);
    }
}
