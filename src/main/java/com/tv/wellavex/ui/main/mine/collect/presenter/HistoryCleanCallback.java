/*
 * Turns the reply to a history clean request into a dialog outcome: an error_code equal to the
 * string "0" confirms, while any other code, a null result or a request failure cancels. The
 * dialog is read weakly on each reply and skipped when gone. Both the svd and page requests sent
 * by ClearCollectPresenter report here.
 */
package com.tv.wellavex.ui.main.mine.collect.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.model.HistoryCleanData;

final class HistoryCleanCallback extends HttpCallback<HistoryCleanData> {

    private ClearCollectPresenter presenter;

    HistoryCleanCallback(ClearCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HistoryCleanData result) {
        HistoryCleanData cleanData = result;
        DeleteVideoDialog dialog = presenter.mineViewRef.get();
        if (dialog != null) {
            if (cleanData != null && "0".equals(cleanData.getError_code())) {
                dialog.confirmDelete();
            } else {
                dialog.cancelDelete();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        DeleteVideoDialog dialog = presenter.mineViewRef.get();
        if (dialog != null) dialog.cancelDelete();
    }

    @Override
    public void onResponse(String result) {

    }
}
