/*
 * Shows the live channel areas in a dialog and reports the chosen area. The constructor builds the
 * area view and gives it an AreaSelectForwarder, which reads the callback set through setCallback.
 * Key events go to the view, and confirm or back keys close the dialog.
 */
package com.tv.wellavex.ui.live.subject.area;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.video.classify.dialog.view.ChannelAreaView;
import com.tv.wellavex.ui.video.classify.dialog.view.OnIndexSelectedListener;

import java.util.List;

public final class ChannelAreaDialog extends Dialog
{
    private ChannelAreaView areaView;
    /**
     * Package-visible so AreaSelectForwarder can read it when a selection arrives; while null,
     * selections are dropped.
     */
    AreaSelectCallback callback;

    public ChannelAreaDialog(Context context, List<LiveChannelsData.ChannelAreaEntity> areas)
    {
        super(context, R.style.BaseDialog);
        // Built in the constructor rather than in onCreate, so setOnIndexSelectedListener works
        // before the dialog is shown.
        areaView = new ChannelAreaView(getContext(), areas);
        areaView.urlListener = new AreaSelectForwarder(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(areaView);
        k.a(areaView, R.drawable.zb_sf_bj);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // BACK falls out of the switch to the dismiss below.
        switch (event.getKeyCode())
        {
            default:
                return this.areaView.dispatchKeyEvent(event);
            // Confirm keys reach the view first so it can report the selection, then the dialog
            // closes; whether the event is a press or a release is not checked.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                this.areaView.dispatchKeyEvent(event);
                dismiss();
                return true;
            case KeyEvent.KEYCODE_BACK:
        }
        dismiss();
        return true;
    }

    public final void setOnIndexSelectedListener(OnIndexSelectedListener listener)
    {
        // A null listener is ignored, so an earlier listener cannot be cleared this way.
        if (listener != null)
            this.areaView.setOnIndexSelectedListener(listener);
    }

    public final void setCallback(AreaSelectCallback callback)
    {
        this.callback = callback;
    }
}
