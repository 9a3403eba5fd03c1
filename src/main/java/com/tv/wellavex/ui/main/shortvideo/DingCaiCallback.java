/*
 * Passes the result of the presenter's DingCai post back to the view, tagged with the row and
 * column it was sent with, and clears the presenter's busy flag so the next post can go out.
 */
package com.tv.wellavex.ui.main.shortvideo;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.DingCaiBean;

final class DingCaiCallback extends HttpCallback<DingCaiBean> {


    private ShortVideoPresenter presenter;
    private int row;
    private int column;


    DingCaiCallback(ShortVideoPresenter presenter, int row, int column) {
        this.presenter = presenter;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onSuccess(DingCaiBean object) {
        DingCaiBean bean = object;
        ShortVideoDataView view = presenter.viewRef.get();
        if (view != null) {
            view.onDingCaiResult(bean, row, column);
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.viewRef.get();
    }

    @Override
    public void onResponse(String response) {
        // Resetting this flag reopens the gate in ShortVideoPresenter.showVideoDetail, which drops
        // new posts while it is false.
        presenter.dingCaiIdle = true;
    }


}
