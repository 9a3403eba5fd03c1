/*
 * Forwards a checked row's position to the adapter's current click listener and does nothing while
 * none is set; the icon argument is ignored.
 */
package com.tv.wellavex.ui.main.shortvideo.adapter;

import android.widget.ImageView;

import com.tv.wellavex.common.view.ItemCheckListener;

final class ClassifyItemCheckListener implements ItemCheckListener {

    private ShortVideoClassifyAdapter adapter;


    ClassifyItemCheckListener(ShortVideoClassifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChecked(int position, ImageView icon) {
        if (adapter.clickListener != null) {
            adapter.clickListener.onItemSelected(position);
        }
    }
}
