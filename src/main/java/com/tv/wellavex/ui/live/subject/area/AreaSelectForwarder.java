/*
 * Bridges the area view's URL selection to the dialog's area callback and drops empty values.
 */
package com.tv.wellavex.ui.live.subject.area;

import android.text.TextUtils;

import com.tv.wellavex.ui.video.classify.dialog.view.OnUrlSelectedListener;

final class AreaSelectForwarder
implements OnUrlSelectedListener
{
    private ChannelAreaDialog dialog;

    AreaSelectForwarder(ChannelAreaDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onUrlSelected(String area)
    {
        // The callback is read from the dialog on each selection, so one set after construction
        // still applies.
        if ((this.dialog.callback != null) && (!TextUtils.isEmpty(area)))
            this.dialog.callback.onAreaSelected(area);
    }
}
