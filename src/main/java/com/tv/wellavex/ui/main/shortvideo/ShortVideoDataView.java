/*
 * Callbacks a presenter uses to hand short-video data to its view: the list, the classify data,
 * extra items and vote results. The boolean passed with each data delivery decides, in the
 * fragment, whether focus jumps back to the entry view.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.ShortVideoClassify;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.ui.main.shortvideo.model.ShortVideoExtraData;

import java.util.ArrayList;

public interface ShortVideoDataView {
    void showList(ShortVideoListModel listModel, boolean refresh);

    void showClassify(ShortVideoClassify classify, boolean refresh, boolean hasItems);

    void onDingCaiResult(DingCaiBean result, int type, int position);

    void showExtraData(DataBean<ArrayList<ShortVideoExtraData>> dataBean, boolean refresh);

    void refreshData(boolean refresh);
}
