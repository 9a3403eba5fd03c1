/*
 * On click, finds the popular entry at the button's row j and column i, using the same index
 * PopularWordsCallback used. It appends that entry's title to the keyboard text and records a
 * click event.
 */
package com.tv.wellavex.ui.search;

import android.view.View;

import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.utils.stat.EventTracker;

import java.util.List;

final class SuggestClickListener implements View.OnClickListener {
    private List bean;
    private SearchActivity activity;
    private int j;
    private int i;

    SuggestClickListener(SearchActivity activity, List bean, int j, int i) {
        this.activity = activity;
        this.bean = bean;
        this.j = j;
        this.i = i;
    }

    @Override
    public final void onClick(View v) {
        AllSearchDataBean allSearchDataBean = (AllSearchDataBean) bean.get(j == 1 ? i + (j * 4 - 4) : i + 4);
        // A null entry appends an empty string.
        String btSearchInputKey = allSearchDataBean != null ? allSearchDataBean.getTitle() : "";
        activity.keyboardLayout.appendText(btSearchInputKey);
        EventTracker.getInstance().trackEvent("click_search_suggest");
    }
}
