/*
 * Handles the end of a NumberPickerView scroll by reading and writing the picker's package-visible
 * fields: scroller, scrollState, itemOffsetY, currentGlobalY and previousIndex. Polling repeats
 * until the running scroll ends, and then one snap scroll is started. The index the snap lands on
 * is sent as a what 2 message through mainHandler or workerHandler, depending on
 * respondInMainThread. That message is delayed by the snap's own duration so it arrives as the
 * snap finishes.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the looper passed in. What 1 snaps the picker to the nearest item once its scroller
 * stops and then queues a what 2 selection message. What 2 passes arg1, arg2 and obj to
 * respondPickedValueChanged. Other values are ignored.
 */
final class ScrollHandler extends Handler {
    private NumberPickerView picker;

    ScrollHandler(NumberPickerView numberPickerView, Looper looper) {
        super(looper);
        this.picker = numberPickerView;
    }

    @Override
    public final void handleMessage(Message msg) {
        int duration = 0;
        int i;
        switch (msg.what) {
            case 1:
                // While the scroller runs, scrollState moves from 0 to 1, and the check repeats
                // every 30 ms with the same obj.
                if (!this.picker.scroller.isFinished()) {
                    if (this.picker.scrollState == 0) {
                        this.picker.onScrollStateChange(1);
                    }
                    // Poll again until the running scroll has finished
                    this.picker.workerHandler.sendMessageDelayed(this.picker.getMsg(1, 0, 0, msg.obj), 30);
                    return;
                } else if (this.picker.itemOffsetY != 0) {
                    if (this.picker.scrollState == 0) {
                        this.picker.onScrollStateChange(1);
                    }
                    // Snap to the nearest item
                    if (this.picker.itemOffsetY < (-this.picker.itemHeight) / 2) {
                        // Past half a row, the picker snaps forward by itemHeight + itemOffsetY.
                        // For itemHeight 100 and offset -70, -70 < -50, so the scroll is 30, the
                        // duration is 30 * 300 / 100 = 90, and the scroller runs for 180 ms.
                        duration = (int) ((this.picker.itemHeight + this.picker.itemOffsetY) * 300.0f / this.picker.itemHeight);
                        this.picker.scroller.startScroll(0, this.picker.currentGlobalY, 0, this.picker.itemOffsetY + this.picker.itemHeight, duration << 1);
                        i = this.picker.getIndexByGlobalY((this.picker.currentGlobalY + this.picker.itemHeight) + this.picker.itemOffsetY);
                        this.picker.postInvalidate();
                    } else {
                        // Otherwise the picker snaps back by the offset itself. An offset of -20
                        // gives a scroll of -20, a duration of 20 * 300 / 100 = 60, and a 120 ms
                        // run.
                        duration = (int) (-this.picker.itemOffsetY * 300.0f / this.picker.itemHeight);
                        this.picker.scroller.startScroll(0, this.picker.currentGlobalY, 0, this.picker.itemOffsetY, duration << 1);
                        i = this.picker.getIndexByGlobalY(this.picker.currentGlobalY + this.picker.itemOffsetY);
                        this.picker.postInvalidate();
                    }
                } else {
                    // The picker is already aligned, so the scroll is marked idle and duration
                    // stays 0, which sends the selection message at once.
                    this.picker.onScrollStateChange(0);
                    i = this.picker.getIndexByGlobalY(this.picker.currentGlobalY);
                }
                // arg1 is the previous index and arg2 is the index the snap lands on.
                Message setSelectedMessage = this.picker.getMsg(2, this.picker.previousIndex, i, msg.obj);
                if (this.picker.respondInMainThread) {
                    this.picker.mainHandler.sendMessageDelayed(setSelectedMessage, duration << 1);
                    return;
                } else {
                    this.picker.workerHandler.sendMessageDelayed(setSelectedMessage, duration << 1);
                    return;
                }
            case 2:
                this.picker.respondPickedValueChanged(msg.arg1, msg.arg2, msg.obj);
                return;
            default:
                return;
        }
    }
}
