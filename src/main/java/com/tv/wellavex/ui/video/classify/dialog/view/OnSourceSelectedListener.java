/*
 * Callback that receives a confirmed source item together with the index its SourceItemView was
 * given.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import com.tv.wellavex.bean.ListVideoSouceData;

public interface OnSourceSelectedListener {
    void onSourceSelected(ListVideoSouceData listVideoSouceData, int itemPosition);
}
