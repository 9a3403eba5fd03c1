/*
 * Receives a tapped video source entry and its adapter position.
 */
package com.tv.wellavex.ui.video.classify.dialog.adapter;

import com.tv.wellavex.bean.ListVideoSouceData;

public interface OnItemClickListener {
    void onItemClick(ListVideoSouceData sourceData, int position);
}
