/*
 * Handles the retry button by calling keyboardLayout.submitSearch() on the owning SearchActivity.
 */
package com.tv.wellavex.ui.search;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private SearchActivity activity;

    RetryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.keyboardLayout.submitSearch();
    }
}
