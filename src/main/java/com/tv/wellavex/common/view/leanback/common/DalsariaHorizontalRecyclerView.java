/*
 * Horizontal grid that swallows repeated presses of the same key when they arrive faster than a
 * debounce interval, and it does so before the input method sees them. initLayoutManager can swap
 * in a horizontal LinearLayoutManager, and resetKeyInterval sets the interval.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.bumptech.glide.k;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;

public class DalsariaHorizontalRecyclerView extends HorizontalGridView {
    public DalsariaHorizontalRecyclerView(Context context) {
        super(context);
    }

    public DalsariaHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The LinearLayoutManager is installed only when k.c() returns true; otherwise the layout
     * manager is left as it was.
     */
    public final void initLayoutManager(Context context) {
        if(k.c()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.setLayoutManager(layoutManager);
        }

    }

    /**
     * Always sets 150 ms; the interval argument is not read.
     */
    public final void resetKeyInterval(int interval) {
        this.keyIntervalMs = 150;
    }

    /**
     * 按键事件拦截机制，按键短时间内只能有一次生效
     */
    private long lastKeyTime = 0L;
    private int lastKeyCode = 0;
    /**
     * Starts at 0, so no press is swallowed until resetKeyInterval is called.
     */
    private int keyIntervalMs = 0;// 防抖间隔, 单位ms


    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only key-down events are filtered; up events always pass. A new key code only records
        // itself and passes, without touching lastKeyTime. Example with a 150 ms interval on the
        // same key: if the last accepted press was at 1000, a press at 1100 gives 100 < 150 and is
        // consumed, while a press at 1200 passes and becomes the new lastKeyTime.
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            if (lastKeyCode != event.getKeyCode()){
                lastKeyCode = event.getKeyCode();
            }else{
                if (System.currentTimeMillis() - this.lastKeyTime < (long)this.keyIntervalMs){
                    return true;
                }
                this.lastKeyTime = System.currentTimeMillis();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
