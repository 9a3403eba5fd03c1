/*
 * Receives the result page requested by SearchHandler and writes it into the activity's shared
 * state. A failure, or a page with no results or no subtotal list, shows failImage, clears the
 * results and reports the keyword. A usable page stores its subtotals plus a type 0 entry holding
 * the overall total. getSubtotalCount and CategoryAdapter read that entry as category 0's count.
 * Page 1 replaces the results and later pages append to them.
 */
package com.tv.wellavex.ui.search;

import android.view.View;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SearchPageData;
import com.tv.wellavex.bean.SubtotalBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class SearchResultCallback extends HttpCallback {
    private SearchActivity activity;

    SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String resule) {

    }

    @Override
    public final void onFailure(Exception arg0) {
        Map<String, String> params = new HashMap<>();
        params.put("soukey", ApiClient.decodeUrl(activity.keyword));
        ApiClient.request(" http://search.example/v2/search/searchnullcount/", RequestMethod.POST, params);
        activity.resultList.setVisibility(View.GONE);
        activity.failImage.setVisibility(View.VISIBLE);
        activity.resultAdapter.setBeans(new ArrayList<SearchDataBean>());
        if (activity.categoryIndex == 0) {
            activity.categoryAdapter.updateCategoryCounts(new ArrayList<SubtotalBean>());
        }
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(Object object) {
        SearchPageData searchPageData = (SearchPageData) object;
        // A null subtotal list counts as an empty page even when results are present.
        if (searchPageData == null || searchPageData.searchModelList == null || searchPageData.searchModelList.size() <= 0 || searchPageData.subtotal == null) {
            Map<String, String> params = new HashMap<>();
            params.put("soukey", ApiClient.decodeUrl(activity.keyword));
            ApiClient.request(" http://search.example/v2/search/searchnullcount/", RequestMethod.POST, params);
            activity.resultList.setVisibility(View.GONE);
            activity.failImage.setVisibility(View.VISIBLE);
            activity.resultAdapter.setBeans(new ArrayList<SearchDataBean>());
            if (activity.categoryIndex == 0) {
                activity.categoryAdapter.updateCategoryCounts(new ArrayList<SubtotalBean>());
            }
        } else {
            activity.subtotals = searchPageData.subtotal;
            SubtotalBean allSubtotal = new SubtotalBean();
            allSubtotal.videoType = 0;
            // total must parse as a decimal int, or parseInt throws NumberFormatException. For
            // example, subtotals for types 1 and 8 plus a total of "57" give a list whose type 0
            // entry reads 57.
            allSubtotal.videoCount = Integer.parseInt(searchPageData.total);
            activity.subtotals.add(allSubtotal);
            activity.resultList.setVisibility(View.VISIBLE);
            activity.failImage.setVisibility(View.GONE);
            activity.resultAdapter.setKeyword(activity.keyword);

            // Page 1 comes from a new keyword or category, so the list returns to the top and is
            // replaced. Pages above 1 come from paging and are appended.
            if (activity.pageNumber == 1) {
                activity.resultList.setSelection(0);
                activity.resultAdapter.setBeans(searchPageData.searchModelList);
            } else if (activity.pageNumber > 1) {
                activity.resultAdapter.addBeans(searchPageData.searchModelList);
            }
            // Counts are refreshed only on category 0 responses. While another category is shown,
            // the rows keep the counts from the last category 0 search.
            if (activity.categoryIndex == 0) {
                activity.categoryAdapter.updateCategoryCounts(activity.subtotals);
                activity.categoryLayout.invalidate();
            }
        }
        // Hidden on both paths, ending the progress display that SearchHandler showed.
        activity.progressBar.setVisibility(View.GONE);
    }
}
