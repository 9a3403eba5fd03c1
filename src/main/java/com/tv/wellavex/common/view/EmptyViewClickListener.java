/*
 * Forwards a click on the EmptyView retry button to the owner's RetryListener. It does nothing
 * while no listener is set.
 */
package com.tv.wellavex.common.view;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {

    private EmptyView owner;

    EmptyViewClickListener(EmptyView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.retryListener != null) {
            owner.retryListener.onRetry();
        }
    }
}
