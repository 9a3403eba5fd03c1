/*
 * Shows messages through one reused Toast and one reused ProgressDialog. Each is created on first
 * use from the weakly held context, and every call does nothing once isContextAlive is false.
 */
package com.dalsaria.mvparchitecture.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class DefaultMessagePresenter extends BasePresenter {

    /**
     * 显示Toast
     */
    private Toast toast;
    private ProgressDialog progressDialog;

    public DefaultMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void showToast(String toast) {
        if (isContextAlive()) {
            if (this.toast == null) {
                // Created empty and centred, then given new text on each call, so quick successive
                // calls update one toast instead of queuing several.
                this.toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
                this.toast.setGravity(Gravity.CENTER, 0, 0);
            }
            this.toast.setText(toast);
            this.toast.show();
        }
    }

    @Override
    public void showLoading(String message) {
        if (isContextAlive()) {
            if (this.progressDialog == null) {
                // The dialog is built from the context of its first use and reused on later calls;
                // tapping outside does not close it.
                progressDialog = new ProgressDialog(contextRef.get());
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // With a dead context the call does nothing, and a dialog already shown is not cancelled
        // here.
        if (isContextAlive()) {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
        }
    }

}
