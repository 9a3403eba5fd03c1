/*
 * Turns the reply to the short-video collection clear into a dialog outcome: only a non-null
 * result whose error_code equals the string "0" confirms, while any other code, a null result or a
 * request failure cancels.
 */
package com.tv.wellavex.ui.main.mine.collect.presenter;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.model.ShortVideoClearData;

final class ShortVideoClearCallback extends HttpCallback<ShortVideoClearData> {

    private ClearCollectPresenter presenter;

    ShortVideoClearCallback(ClearCollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ShortVideoClearData result) {
        ShortVideoClearData clearData = result;
        DeleteVideoDialog dialog = presenter.mineViewRef.get();
        // The check is "0".equals(...), so a null error_code counts as a failure, and when the
        // dialog has been collected neither branch calls it.
        if (clearData != null && "0".equals(clearData.getError_code()) && dialog != null) {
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
