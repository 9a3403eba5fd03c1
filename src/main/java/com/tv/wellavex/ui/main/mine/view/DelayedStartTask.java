/*
 * Starts a speedup run on SpeedUpAnimView: it enters stage 2, seeds the target and the bouncing
 * counter from the shown percent, runs BackgroundProcessKiller on the view's pool, stamps
 * animStartTime and requests a redraw.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.os.SystemClock;

final class DelayedStartTask implements Runnable {

    private SpeedUpHandler handler;

    DelayedStartTask(SpeedUpHandler handler1) {
        handler = handler1;
    }

    @Override
    public final void run() {
        handler.owner.stage = 2;
        handler.owner.targetPercent = handler.owner.showingPercent;
        handler.owner.counter = handler.owner.showingPercent;
        handler.owner.threadPool.execute(new BackgroundProcessKiller(handler.owner));
        handler.owner.animStartTime = SystemClock.uptimeMillis();
        handler.owner.circleAlpha = 255;
        handler.owner.countingUp = false;
        handler.owner.postInvalidate();
    }
}
