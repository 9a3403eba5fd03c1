/*
 * Vertical grid with the same same-key debounce as the horizontal variant, but it filters in
 * dispatchKeyEvent rather than in the pre-IME hook. The interval starts at 0, which filters
 * nothing, and is changed through setKeyInterval. initLayoutManager may replace the layout manager
 * with a LinearLayoutManager.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.bumptech.glide.k;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;

public class DalsariaRecyclerView extends VerticalGridView
{
    public DalsariaRecyclerView(Context context)
    {
        super(context);
    }

    public DalsariaRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    /**
     * 重置按键防抖间隔
     * @param keyIntervalMs 防抖间隔时间
     */
    @Override
    public final void setKeyInterval(int keyIntervalMs) {
        // A value of 0 or less turns filtering off, because elapsed time is not negative on a
        // clock that only moves forward.
        this.keyIntervalMs = keyIntervalMs;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public final void initLayoutManager(Activity context) {
        // LinearLayoutManager is vertical by default, and it is installed only when k.c() returns
        // true.
        if (k.c()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            this.setLayoutManager(linearLayoutManager);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }


    /**
     * 按键事件拦截机制，按键短时间内只能有一次生效
     */
    private long lastKeyTime = 0L;
    private int lastKeyCode;
    private int keyIntervalMs = 0;// 防抖间隔, 单位ms

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A consumed press returns true without reaching the grid, so focus does not move for it.
        // A change of key code always passes and only records the code; lastKeyTime is updated
        // only by an accepted repeat of the same key.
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
        return super.dispatchKeyEvent(event);
    }
}
