/*
 * Turns a JSON object whose members are keyed "1", "2" and so on into a FindAppsPageData holding
 * one FindAppsDataBean per member. parse passes the raw text to parseFindApps. That method reads
 * eight string fields from each numbered member and puts the beans into the page's search list.
 */
package com.tv.wellavex.api.callback;

import android.text.TextUtils;

import com.dalsaria.www.okhttp.parser.ResponseParser;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.bean.FindAppsPageData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查找可用软件接口解析
 *   自定义解析器
 */

public final class FindAppsParser extends ResponseParser {

    @Override public final Object parse(String response) {
        return parseFindApps(response);
    }

    /**
     * 查找可用软件返回数据解析
     */
    private static FindAppsPageData parseFindApps(String response) {
        // Stays null for a null or empty response, so callers get null rather than an empty page.
        FindAppsPageData data = null;
        if (!TextUtils.isEmpty(response)) {
            data = new FindAppsPageData();
            List<FindAppsDataBean> listSearchData = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Keys are tried as "1" through length(). With keys "1", "2" and "3", all three
                // are read. A member with any other name still adds to length, so it leads to a
                // lookup of a number that is absent, and that lookup lands in the inner catch.
                for (int i = 1; i <= jsonObject.length(); i++) {
                    // A member that is missing, or that lacks any of the eight fields, is logged
                    // and skipped, and the rest of the list still builds.
                    try {
                        FindAppsDataBean dataBean = new FindAppsDataBean();
                        JSONObject object = new JSONObject(jsonObject.getString(String.valueOf(i)));
                        dataBean.setAppid(object.getString("appid"));
                        dataBean.setAppcode(object.getString("appcode"));
                        dataBean.setAppico(object.getString("appico"));
                        dataBean.setDownurl(object.getString("downurl"));
                        dataBean.setApptitle(object.getString("apptitle"));
                        dataBean.setPackname(object.getString("packname"));
                        dataBean.setAppsize(object.getString("appsize"));
                        dataBean.setApptype(object.getString("apptype"));
                        listSearchData.add(dataBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 数据集合
                data.setListSearchData(listSearchData);
            } catch (JSONException e) {
            }
        }
        // If the body is not a JSON object, data is an empty page with no search list set.
        return data;
    }
}
