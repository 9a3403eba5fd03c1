/*
 * Full-screen dialog that uses a bare FrameLayout as its content and hosts a LoadingView in it.
 * showLoading shows the dialog and then attaches the view and starts its animation; hideLoading
 * stops and detaches the view before dismissing.
 */
package com.tv.wellavex.common.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.duanyouyings.jzp.R;

public final class LoadingDialog extends Dialog {
    private LoadingView loadingView;
    private FrameLayout container;

    public LoadingDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.FullDialog);
        this.loadingView = new LoadingView(context);
        this.container = new FrameLayout(context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.container);
    }

    /**
     * show() comes first so onCreate has set the container as content before the loading view is
     * added to it.
     */
    public final void showLoading() {
        show();
        this.loadingView.showIn(this.container);
    }

    public final void hideLoading() {
        this.loadingView.hideFrom(this.container);
        dismiss();
    }
}
