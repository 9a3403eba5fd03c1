package com.tv.wellavex.ui.main.shortvideo.view;

import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.bean.ShortVideoListModel;

final class ShortVideoItemHolder {

    View rootView;
    TextView titleText;
    TextView tagText;
    ShortVideoListModel.ItemsBean item;

    /**
     * A null item is kept too, but leaves the previous texts and tag visibility in place.
     */
    public void bind(ShortVideoListModel.ItemsBean item) {
        this.item = item;
        if (item != null) {
            titleText.setText(item.title);
            tagText.setText(item.tag);
            tagText.setVisibility(View.VISIBLE);
        }
    }
}
