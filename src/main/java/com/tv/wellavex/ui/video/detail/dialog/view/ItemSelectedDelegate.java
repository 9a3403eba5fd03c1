/*
 * Wraps a grid's selection listener so that every selection first rescales the chosen child
 * through AnthologyGridView.updateSelection and then reaches the wrapped listener.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedDelegate implements AdapterView.OnItemSelectedListener {
    private AnthologyGridView gridView;
    private AdapterView.OnItemSelectedListener delegate;

    /**
     * listener must be non-null, because both callbacks call it without a check.
     */
    public ItemSelectedDelegate(final AnthologyGridView gridView, final AdapterView.OnItemSelectedListener listener) {
        this.gridView = gridView;
        this.delegate = listener;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        gridView.updateSelection(view);
        delegate.onItemSelected(parent, view, position, id);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Nothing-selected is only forwarded, so the last scaled child keeps its scale.
        delegate.onNothingSelected(parent);
    }
}
