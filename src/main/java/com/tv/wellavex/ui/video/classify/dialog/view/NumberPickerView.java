package com.tv.wellavex.ui.video.classify.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Column of items scrolled one row per D-pad up or down; the row in the middle is the selected
 * one. After a scroll, ScrollHandler snaps to the nearest row and reports the new index.
 */
public class NumberPickerView extends View {
    private static final int SHOW_COUNT = 3;

    final Scroller scroller;
    final Handler workerHandler;
    final Handler mainHandler;
    final boolean respondInMainThread = true;
    int scrollState;
    int itemHeight;
    int itemOffsetY;
    int currentGlobalY;
    int previousIndex;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] displayedItems = new String[0];
    private int selectedIndex;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        workerHandler = new ScrollHandler(this, Looper.getMainLooper());
        mainHandler = new LayoutHandler(this);
        paint.setTextSize(40f);
        paint.setTextAlign(Paint.Align.CENTER);
        setFocusable(true);
    }

    public final void setDisplayedItems(String[] items) {
        displayedItems = items == null ? new String[0] : items;
        scroller.forceFinished(true);
        selectedIndex = previousIndex = currentGlobalY = itemOffsetY = 0;
        mainHandler.sendEmptyMessage(3);
        invalidate();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    final int getIndexByGlobalY(int globalY) {
        if (itemHeight <= 0 || displayedItems.length == 0) {
            return 0;
        }
        return Math.max(0, Math.min(displayedItems.length - 1, globalY / itemHeight));
    }

    final void onScrollStateChange(int state) {
        scrollState = state;
    }

    final Message getMsg(int what, int arg1, int arg2, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    /** The snap has ended on newIndex. */
    final void respondPickedValueChanged(int oldIndex, int newIndex, Object obj) {
        previousIndex = newIndex;
        selectedIndex = newIndex;
        if (oldIndex != newIndex) {
            invalidate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int step = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
        if (step == 0 || itemHeight <= 0) {
            return super.onKeyDown(keyCode, event);
        }
        int target = getIndexByGlobalY(currentGlobalY) + step;
        if (target >= 0 && target < displayedItems.length) {
            scroller.startScroll(0, currentGlobalY, 0, target * itemHeight - currentGlobalY, 200);
            invalidate();
            workerHandler.removeMessages(1);
            workerHandler.sendMessage(getMsg(1, 0, 0, null));
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            currentGlobalY = scroller.getCurrY();
            itemOffsetY = itemHeight <= 0 ? 0 : currentGlobalY / itemHeight * itemHeight - currentGlobalY;
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 200;
        for (String item : displayedItems) {
            width = Math.max(width, (int) paint.measureText(item == null ? "" : item) + 40);
        }
        int height = (int) (paint.getTextSize() * 2) * SHOW_COUNT;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = h / SHOW_COUNT;
        currentGlobalY = selectedIndex * itemHeight;
        itemOffsetY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemHeight <= 0) {
            return;
        }
        int centre = getIndexByGlobalY(currentGlobalY + itemHeight / 2);
        for (int i = 0; i < displayedItems.length; i++) {
            float top = i * itemHeight - currentGlobalY + itemHeight * (SHOW_COUNT / 2);
            if (top + itemHeight < 0 || top > getHeight()) {
                continue;
            }
            paint.setColor(i == centre ? (hasFocus() ? Color.parseColor("#ffae00") : Color.WHITE) : Color.GRAY);
            float baseline = top + (itemHeight - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(displayedItems[i] == null ? "" : displayedItems[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        workerHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }
}
