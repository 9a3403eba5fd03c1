/*
 * Runs NumberPickerView callbacks on the looper of the thread that creates the handler. What 2
 * reports a picked-value change with arg1, arg2 and obj, what 3 requests a new layout, and other
 * values are ignored.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.os.Handler;
import android.os.Message;

final class LayoutHandler extends Handler {
    private NumberPickerView picker;

    LayoutHandler(NumberPickerView numberPickerView) {
        this.picker = numberPickerView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                this.picker.respondPickedValueChanged(msg.arg1, msg.arg2, msg.obj);
                return;
            case 3:
                this.picker.requestLayout();
                return;
            default:
                return;
        }
    }
}
