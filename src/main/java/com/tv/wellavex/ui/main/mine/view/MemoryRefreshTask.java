/*
 * Runnable that reads three memory figures from a SpeedUpAnimView, turns them into an arc sweep
 * angle and a percentage, and stores them back on that view. It then posts a redraw, which works
 * from any thread.
 */
package com.tv.wellavex.ui.main.mine.view;

final class MemoryRefreshTask implements Runnable {
    private SpeedUpAnimView memoryView;

    MemoryRefreshTask(SpeedUpAnimView view) {
        memoryView = view;
    }

    @Override
    public final void run() {
        try {
            memoryView.totalMemoryMb = memoryView.getTotalMemory() / 1024L / 1024L;
            memoryView.usedMemoryMb = memoryView.getAvailableMemory() / 1024L / 1024L;
            memoryView.cachedMemoryKb = memoryView.getBackgroundProcessMemory() / 1024L;
            // The arc shows the larger of the background processes' MB and the MB in use.
            long target = Math.max(memoryView.cachedMemoryKb, memoryView.totalMemoryMb - memoryView.usedMemoryMb);
            if (memoryView.totalMemoryMb - memoryView.usedMemoryMb < 0) {
                // Memory figures are inconsistent: fall back to fixed or default values
                if (memoryView.cachedMemoryKb != 0) {
                    if (memoryView.cachedMemoryKb < 25) {
                        memoryView.sweepAngle = 112;
                        memoryView.percent = 31;
                    } else {
                        memoryView.sweepAngle = 120;
                        memoryView.percent = 33;
                    }
                } else {
                    memoryView.sweepAngle = memoryView.fallbackSweepAngle;
                    memoryView.percent = memoryView.fallbackPercent;
                }
            } else {
                // A totalMemoryMb of 0 reaches this branch (0 - 0 is not negative), and the
                // division throws ArithmeticException. The catch absorbs it, so sweepAngle,
                // percent and showingPercent keep their old values and no redraw is posted.
                memoryView.sweepAngle = (int) ((target * 360L) / memoryView.totalMemoryMb);
                memoryView.percent = (int) ((target * 100L) / memoryView.totalMemoryMb);
            }
            memoryView.showingPercent = memoryView.percent;
            memoryView.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
