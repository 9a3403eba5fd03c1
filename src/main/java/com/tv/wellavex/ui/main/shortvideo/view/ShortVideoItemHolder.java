package com.tv.wellavex.ui.main.shortvideo.view;

import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.bean.ShortVideoListModel;

final class ShortVideoItemHolder {

    View rootView;
    TextView titleText;
    TextView tagText;
    ShortVideoListModel.ItemsBean listItem;

    /**
     * A null item clears listItem but leaves the previous texts and tag visibility in place.
     */
    public void bind(ShortVideoListModel.ItemsBean item) {
        listItem = item;
        if (item != null) {
            titleText.setText(listItem.title);
            tagText.setText(listItem.tag);
            tagText.setVisibility(View.VISIBLE);
        }
    }
}
