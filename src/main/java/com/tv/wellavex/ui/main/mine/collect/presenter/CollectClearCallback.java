/*
 * Turns the reply to a by-type collection delete into a dialog outcome. Only a non-null result
 * with code 6200 and a live dialog leads to confirmDelete; a null result, any other code, or a
 * request failure leads to cancelDelete. If the dialog has been collected, nothing happens. The
 * raw-string onResponse hook is left empty.
 */
package com.tv.wellavex.ui.main.mine.collect.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.model.CollectClearData;

final class CollectClearCallback extends HttpCallback<CollectClearData> {

    private ClearCollectPresenter presenter;

    CollectClearCallback(ClearCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CollectClearData result) {
        CollectClearData collectClearData = result;
        DeleteVideoDialog dialog = presenter.mineViewRef.get();
        if (collectClearData != null && 6200 == collectClearData.code && dialog != null) {
            dialog.confirmDelete();
        } else {
            if (dialog != null) dialog.cancelDelete();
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
