/*
 * Builds a SearchPageData from a JSON object with numbered result members plus "total" and
 * "subtotal" members. Gson maps each numbered member to a SearchDataBean. total is copied as text.
 * subtotal is decoded as a list of SubtotalBean through SubtotalTypeToken.
 */
package com.tv.wellavex.api.callback;

import com.dalsaria.www.okhttp.parser.ResponseParser;
import com.google.gson.Gson;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键字查找影视接口解析
 */

public final class SearchParser extends ResponseParser {

    @Override public final Object parse(String response) {
        return parseSearch(response);

    }
    /**
     * 关键字查找影视返回数据解析
     */
    private SearchPageData parseSearch(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            Gson gson=new Gson();
            SearchPageData searchPageData = new SearchPageData();

            List<SearchDataBean> searchModelList = new ArrayList<>();
            // The loop stops at length()-2. For keys "1", "2", "3", "total" and "subtotal" (length
            // 5), it reads "1" to "3". A missing numbered key gives an empty string, which Gson
            // maps to null, so the list can hold nulls.
            for (int i = 1; i < jsonObject.length()-1; i++) {
                String searchModelObj = jsonObject.optString(String.valueOf(i));
                SearchDataBean data= gson.fromJson(searchModelObj,SearchDataBean.class);
                searchModelList.add(data);
            }
            searchPageData.total = jsonObject.optString("total");
            searchPageData.searchModelList=searchModelList;
            String subtotal = jsonObject.optString("subtotal");
            // The token carries the generic List<SubtotalBean> type, which a plain class literal
            // cannot express.
            searchPageData.subtotal = gson.fromJson(subtotal, new SubtotalTypeToken(this).getType());
            return searchPageData;
        } catch (JSONException e) {
            // 解析方法未声明受检异常，原样抛出
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to E is erased at runtime. So the compiler accepts throwing the checked exception,
     * and the caller receives the same JSONException object. The RuntimeException return type only
     * lets call sites write throw.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

}
