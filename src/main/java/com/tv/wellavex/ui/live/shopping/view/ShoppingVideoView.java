/*
 * Extends the player base view to supply its own layout and to notify a VideoEventListener on two
 * event codes. An event reaches the listener only after the base class has handled it, and only
 * for code 12289 or 12290.
 */
package com.tv.wellavex.ui.live.shopping.view;

import android.content.Context;
import android.util.AttributeSet;

import com.duanyouyings.jzp.R;

/**
 * 电商播放页
 */

public class ShoppingVideoView extends com.dalsaria.hqplayer.a.a_2 {
    private VideoEventListener videoListener;

    public ShoppingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final int a() {
        return R.layout.view_shopping_video;
    }

    @Override
    public final void a(int args) {
        super.a(args);
        switch (args) {
            case 12289:
            case 12290:
                if (videoListener != null) videoListener.onPlayEvent();
                break;
        }
    }

    /**
     * Forwards to the inherited field a only when it is non-null; otherwise the seek is dropped.
     */
    public final void seekTo(int position) {
        if (a != null) a.seekTo(position);
    }

    public void setVideoListener(VideoEventListener videoListener) {
        this.videoListener = videoListener;
    }
}
