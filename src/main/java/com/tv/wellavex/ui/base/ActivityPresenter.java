/*
 * Message presenter for activities. It shows and hides one LoadingDialog, built in the constructor
 * with the full-screen style, and sends toasts through k.d.
 */
package com.tv.wellavex.ui.base;

import android.content.Context;

import com.bumptech.glide.k;
import com.dalsaria.mvparchitecture.presenter.DefaultMessagePresenter;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.loading.LoadingDialog;

public final class ActivityPresenter extends DefaultMessagePresenter {

    private LoadingDialog dialog;

    public ActivityPresenter(Context context) {
        super(context);
        dialog = new LoadingDialog(context, R.style.FullDialog);
    }

    @Override
    public final void showLoading(String message) {
        // Loading is shown only while the superclass still holds a live context. This avoids
        // showing a dialog for a discarded activity.
        if (contextRef != null && contextRef.get() != null) {
            dialog.showLoading();
        }
    }

    @Override
    public final void hideLoading() {
        // Hiding has no such check, so it can be called after the context is gone.
        dialog.hideLoading();
    }

    @Override
    public final void showToast(String message) {
        k.d(message);
    }
}
