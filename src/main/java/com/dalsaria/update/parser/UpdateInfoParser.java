/*
 * Turns an encoded update-check response into an UpdateInfo. The raw text is logged, passed
 * through ResponseDecoder, logged again and parsed as JSON. Top-level keys are copied into
 * UpdateInfo, and keys of a nested object are copied into its market bean, which is then attached.
 * Any failure, such as a JSONException, leaves through rethrow unwrapped, so callers never receive
 * a half-filled object.
 */
package com.dalsaria.update.parser;

import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.util.Logger;
import com.dalsaria.update.util.ResponseDecoder;

import org.json.JSONObject;

public class UpdateInfoParser extends BaseParser<UpdateInfo> {

    public UpdateInfo parse(String result) {
        Logger.log("rawJson:" + result);
        String ret = ResponseDecoder.decode(result);
        Logger.log("ret:" + ret);
        UpdateInfo updateInfo = new UpdateInfo();
        UpdateInfo.DangbeimarketBean marketBean = new UpdateInfo.DangbeimarketBean();

        try {
            JSONObject jo = new JSONObject(ret);
            // optString returns the nested value's JSON text whether it arrives as an object or as
            // a string, so both forms reach the next line; a missing key gives "" and new
            // JSONObject("") then throws before any field is set.
            String marketJson = jo.optString("dangbeimarket");
            JSONObject marketJo = new JSONObject(marketJson);

            // Absent keys become "" through optString and 0 through optInt, never null.
            updateInfo.setAppkey(jo.optString("appkey"));
            updateInfo.setCode(jo.optString("code"));
            updateInfo.setChannel(jo.optString("channel"));
            updateInfo.setUpdate(jo.optString("update"));
            updateInfo.setDbsc_downurl(jo.optString("dbsc_downurl"));
            updateInfo.setDetail_url(jo.optString("detail_url"));
            updateInfo.setApp_name(jo.optString("app_name"));
            updateInfo.setNew_version(jo.optString("new_version"));
            updateInfo.setApk_url(jo.optString("apk_url"));
            updateInfo.setSize(jo.optString("size"));
            updateInfo.setUpdate_log(jo.optString("update_log"));
            updateInfo.setUpdate_mdl(jo.optString("update_mdl"));
            updateInfo.setIs_mkt_upt(jo.optString("is_mkt_upt"));
            updateInfo.setFromdb(jo.optString("fromdb"));
            updateInfo.setUpdate_time(jo.optString("update_time"));
            updateInfo.setAppid(jo.optString("appid"));
            updateInfo.setReurl(jo.optString("reurl"));
            updateInfo.setReurl2(jo.optString("reurl2"));
            updateInfo.setMd5v(jo.optString("md5v"));
            updateInfo.setContent_length(jo.optInt("content_length"));

            marketBean.setDbsc_downurl(marketJo.optString("dbsc_downurl"));
            marketBean.setAppid(marketJo.optString("appid"));
            marketBean.setReurl(marketJo.optString("reurl"));
            marketBean.setReurl2(marketJo.optString("reurl2"));
            marketBean.setContent_length(marketJo.optInt("content_length"));
            marketBean.setMd5v(marketJo.optString("md5v"));
            updateInfo.setDangbeimarket(marketBean);
        } catch (Throwable e) {
            // rethrow never returns; the throw only tells the compiler this path ends, so no
            // return is needed after the catch.
            throw rethrow(e);
        }
        return updateInfo;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
