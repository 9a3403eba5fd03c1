package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.view.View;

/**
 * Base of the Mine page's drawn tiles: holds the memory figures that MemoryRefreshTask computes
 * off the UI thread. The fallback values stay 0 unless a subclass sets them.
 */
public abstract class MineBaseView extends View {
    long totalMemoryMb;
    long usedMemoryMb;
    long cachedMemoryKb;
    int sweepAngle;
    int percent;
    int fallbackSweepAngle;
    int fallbackPercent;

    public MineBaseView(Context context) {
        super(context);
    }
}
