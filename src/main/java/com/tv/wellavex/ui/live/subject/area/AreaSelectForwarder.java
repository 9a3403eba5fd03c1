package com.tv.wellavex.ui.live.subject.area;

import android.text.TextUtils;

import com.tv.wellavex.ui.video.classify.dialog.view.OnUrlSelectedListener;

final class AreaSelectForwarder
implements OnUrlSelectedListener
{
    private ChannelAreaDialog dialog;

    AreaSelectForwarder(ChannelAreaDialog paramChannelAreaDialog)
    {
        this.dialog = paramChannelAreaDialog;
    }

    @Override
    public final void onUrlSelected(String paramString)
    {
        // The callback is read on each call, so setCallback may come after construction. Empty
        // strings are dropped.
        if ((this.dialog.callback != null) && (!TextUtils.isEmpty(paramString)))
            this.dialog.callback.onAreaSelected(paramString);
    }
}
