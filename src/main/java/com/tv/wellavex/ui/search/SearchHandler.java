/*
 * Runs the delayed search request that SearchActivity schedules with TYPE_SEARCH_KEY. On the
 * message it shows the progress bar, restyles the category rows, maps categoryIndex to the
 * server's video type, and, when k.b() is true, calls ApiRequests.searchVideos with keyword, type
 * and pageNumber. SearchResultCallback handles the reply from there. When k.b() is false, it
 * reports the keyword, shows noNetLayout, hides both lists and clears the results itself.
 */
package com.tv.wellavex.ui.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SubtotalBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class SearchHandler extends Handler {
    static final int TYPE_SEARCH_KEY = 870;

    /**
     * Held weakly so a message still queued after the activity is gone does not keep it alive.
     * handleMessage then returns without doing anything.
     */
    private WeakReference<SearchActivity> activityRef;

    public SearchHandler(SearchActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        SearchActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        switch (msg.what) {
            case TYPE_SEARCH_KEY: {
                activity.progressBar.setVisibility(View.VISIBLE);
                // Row 0 is restyled when the coming request is for category 0 and focus is outside
                // the category list.
                if (activity.categoryIndex == 0 && !activity.categoryList.hasFocus()) {
                    View chidView = activity.categoryList.getChildAt(0);
                    if (chidView != null) {
                        k.a(((FrameLayout) chidView).getChildAt(SearchActivity.INDEX_OF_TEXT_VIEW), R.drawable.sel_search_category_default);

                    }
                }

                // Back pressed while the category list has focus moves the highlight from
                // selectedCategory to row 0 and selects row 0. The flag is cleared so this happens
                // once per press.
                if (activity.categoryList != null && activity.categoryList.hasFocus() && activity.keyBackPressed) {
                    activity.keyBackPressed = false;
                    View firstChild = activity.categoryList.getChildAt(0);
                    if (firstChild != null) {
                        k.a(((FrameLayout) firstChild).getChildAt(SearchActivity.INDEX_OF_TEXT_VIEW), R.drawable.focus_search_category);

                    }
                    if (activity.selectedCategory != 0) {
                        View selectedChild = activity.categoryList.getChildAt(activity.selectedCategory);
                        if (selectedChild != null) {
                            k.a(((FrameLayout) selectedChild).getChildAt(SearchActivity.INDEX_OF_TEXT_VIEW), R.drawable.default_search_category);
                        }
                    }
                    activity.categoryList.setSelection(0);
                }
                int categoryId = activity.categoryIndex;
                // Positions above 5 skip two server types, so position 6 requests type 8.
                if (categoryId > 5) {
                    categoryId += SearchActivity.THE_AMOUNT_OF_CATEGORY_HIDED;
                }
                if (k.b()) {
                    activity.categoryList.setVisibility(View.VISIBLE);
                    activity.noNetLayout.setVisibility(View.INVISIBLE);
                    activity.failImage.setVisibility(View.INVISIBLE);
                    ApiRequests.searchVideos(activity.keyword, String.valueOf(categoryId), String.valueOf(activity.pageNumber), activity, new SearchResultCallback(activity));
                } else {
                    // No request is made on this path, so the progress bar is hidden here rather
                    // than by a callback. Category names lose their counts only when category 0 is
                    // current.
                    Map<String, String> paramsError = new HashMap<>();
                    paramsError.put("soukey", ApiClient.decodeUrl(activity.keyword));
                    ApiClient.request(" http://search.example/v2/search/searchnullcount/", RequestMethod.POST, paramsError);
                    activity.resultList.setVisibility(View.GONE);
                    activity.failImage.setVisibility(View.INVISIBLE);
                    activity.noNetLayout.setVisibility(View.VISIBLE);
                    activity.categoryList.setVisibility(View.INVISIBLE);
                    activity.resultAdapter.setBeans(new ArrayList<SearchDataBean>());
                    if (activity.categoryIndex == 0) {
                        activity.categoryAdapter.updateCategoryCounts(new ArrayList<SubtotalBean>());
                    }
                    activity.progressBar.setVisibility(View.GONE);
                }
            }
            break;
        }
    }
}
