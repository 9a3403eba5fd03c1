/*
 * A fixed-size vertical list of channel names, with one TextView per ChannelAreaEntity, that
 * tracks one selected row and reports it to listeners. The constructor builds the rows and
 * highlights row 0, and onMeasure and onLayout stack them from top to bottom. D-pad up and down
 * move selectedIndex, swap the highlight and scroll by one row through the Scroller, while touch
 * drags scroll the content directly. Center or Enter reports selectedIndex to indexListener. When
 * a row is clicked, ChannelClickListener reads channels, indexListener and urlListener from this
 * view.
 */
package com.tv.wellavex.ui.video.classify.dialog.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import com.duanyouyings.jzp.R;
import com.tv.wellavex.bean.LiveChannelsData.ChannelAreaEntity;

import java.util.List;

public final class ChannelAreaView extends ViewGroup {
    private final int containerHeight;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * ChannelClickListener also reads this to find a clicked row's URL. When it is null, no rows
     * exist.
     */
    List<ChannelAreaEntity> channels;
    OnIndexSelectedListener indexListener;
    private final int itemHeight;
    private final int itemWidth;
    /**
     * Time of the last accepted key press; presses that come within 50 ms of it are swallowed.
     */
    private long lastKeyTime;
    private long currentTime = 0;
    private Scroller scroller;
    /**
     * Index of the highlighted row; it starts at 0, and key handling keeps it between 0 and
     * getChildCount() - 1.
     */
    private int selectedIndex;
    public OnUrlSelectedListener urlListener;

    public final void setOnIndexSelectedListener(OnIndexSelectedListener indexListener) {
        this.indexListener = indexListener;
    }

    public ChannelAreaView(Context context, List<ChannelAreaEntity> list) {
        super(context);
        this.itemHeight = com.bumptech.glide.l.c(90);
        this.itemWidth = com.bumptech.glide.l.c(540);
        this.containerHeight = com.bumptech.glide.l.c(810);
        this.lastTouchY = 0.0f;
        this.lastTouchX = 0.0f;
        this.channels = list;
        this.scroller = new Scroller(context);
        // With a null list no rows are added, so dispatchKeyEvent returns false at once and the
        // initial highlight is skipped.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(this.itemWidth, this.itemHeight));
                textView.setGravity(Gravity.CENTER);
                addView(textView);
                com.bumptech.glide.l.a(textView, 40);
                textView.setText(list.get(i).getCatname());
                textView.setOnClickListener(new ChannelClickListener(this, i));
            }
            // Row 0 starts highlighted to match the initial selectedIndex of 0.
            if (getChildCount() > 0) {
                highlightView(getChildAt(0));
            }
        }
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed at itemWidth by containerHeight, whatever the parent offers; rows
        // below that height can only be reached by scrolling.
        setMeasuredDimension(this.itemWidth, this.containerHeight);
        if (getChildCount() != 0) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Row i spans from i to i + 1 row heights, so with 12 channels the last row starts at 11
        // row heights. Rows are placed only when the layout has changed.
        if (changed && getChildCount() != 0) {
            for (int i = 0; i < this.channels.size(); i++) {
                View childView = getChildAt(i);
                childView.layout(0, childView.getMeasuredHeight() * i, getMeasuredWidth(), childView.getMeasuredHeight() * (i + 1));
            }
        }
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // On each frame while the scroller runs, jumps to its current position and asks for
        // another frame.
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
    }

    private void startSmoothScroll(int diffX, int diffY) {
        // Starts from the scroller's final position rather than its current one. A second press
        // during a running scroll therefore adds one row to the target instead of restarting from
        // midway. Each scroll lasts 200 ms.
        this.scroller.startScroll(this.scroller.getFinalX(), this.scroller.getFinalY(), 0, diffY, 200);
        invalidate();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View currentItem;
        boolean ret = false;
        if (getChildCount() == 0) {
            return ret;
        }
        // Only ACTION_DOWN is inspected; other actions, and keys not listed below, go straight to
        // the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            this.currentTime = System.currentTimeMillis();
            // Swallow key presses that arrive too quickly after the previous one
            if (this.currentTime - this.lastKeyTime < 50) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return true;
            }
            // lastKeyTime moves only for accepted presses. With presses at 0, 30 and 60 ms, the
            // one at 30 is swallowed (30 < 50) and the one at 60 is accepted (60 - 0 = 60).
            this.lastKeyTime = this.currentTime;
            // The moves below change selectedIndex and the highlight before the event is passed on
            // to the superclass at the end.
            switch (event.getKeyCode()) {
                // At either end of the list the key is consumed without moving.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (this.selectedIndex == 0) {
                        return true;
                    }
                    this.selectedIndex--;
                    highlightView(getChildAt(this.selectedIndex));
                    unhighlightView(getChildAt(this.selectedIndex + 1));
                    currentItem = getChildAt(this.selectedIndex);
                    int[] itemLocation = new int[2];
                    currentItem.getLocationOnScreen(itemLocation);
                    int[] parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    // Compares screen positions: if the new row's top is above the list's top, the
                    // content scrolls back by one row.
                    if ((itemLocation[1] < parentLocation[1] ? 1 : 0) != 0) {
                        startSmoothScroll(0, -this.itemHeight);
                        break;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (this.selectedIndex == getChildCount() - 1) {
                        return true;
                    }
                    this.selectedIndex++;
                    highlightView(getChildAt(this.selectedIndex));
                    unhighlightView(getChildAt(this.selectedIndex - 1));
                    currentItem = getChildAt(this.selectedIndex);
                    itemLocation = new int[2];
                    currentItem.getLocationOnScreen(itemLocation);
                    parentLocation = new int[2];
                    getLocationOnScreen(parentLocation);
                    // The new row is scrolled into view only when its bottom passes the list's
                    // bottom and its index is above 7, meaning it is the ninth row or later.
                    if ((itemLocation[1] + this.itemHeight > parentLocation[1] + getHeight() ? 1 : 0) != 0) {
                        if (this.selectedIndex > 7) {
                            startSmoothScroll(0, this.itemHeight);
                            break;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Reports the current index without consuming the event, so the event still
                    // reaches the superclass below.
                    if (this.indexListener != null) {
                        this.indexListener.onIndexSelected(this.selectedIndex);
                        break;
                    }
                    break;
            }
        }
        ret = super.dispatchKeyEvent(event);
        return ret;
    }

    /**
     * Marks a row as selected, and unhighlightView reverses it with the translate drawable and the
     * value 40 the row was created with. Both methods cast to TextView, so every child must be a
     * TextView.
     */
    private static void highlightView(View view) {
        com.bumptech.glide.k.a(view, R.drawable.zb_sf_focus);
        com.bumptech.glide.l.a((TextView) view, 52);
    }

    private static void unhighlightView(View view) {
        com.bumptech.glide.k.a(view, R.drawable.translate);
        com.bumptech.glide.l.a((TextView) view, 40);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Action 0 is ACTION_DOWN and action 2 is ACTION_MOVE. A move that has gone further
        // horizontally than vertically since the down point is intercepted, which takes the
        // gesture away from the row TextViews.
        switch (ev.getAction()) {
            case 0:
                this.lastTouchY = ev.getY();
                this.lastTouchX = ev.getX();
                break;
            case 2:
                float currentTouchY = ev.getY();
                if (Math.abs(ev.getX() - this.lastTouchX) > Math.abs(currentTouchY - this.lastTouchY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case 0:
                this.lastTouchY = ev.getY();
                break;
            case 2:
                float currentTouchY = ev.getY();
                // A positive dy means the finger moved up, which scrolls further down the list;
                // for example, lastTouchY 500 and a current Y of 460 give a dy of 40.
                int dy = (int) (this.lastTouchY - currentTouchY);
                int currentScrollerY = getScrollY();
                int totalYDiff;
                // A move that would take the scroll below zero is ignored rather than clamped.
                // lastTouchY is then kept, so the next move is measured from the last applied
                // point.
                if (currentScrollerY + dy >= 0) {
                    // Clamp so the list cannot scroll past its last visible page
                    totalYDiff = (currentScrollerY + dy < 0 || this.channels == null || this.channels.size() <= 9 || currentScrollerY + dy <= com.bumptech.glide.l.c(90) * (this.channels.size() - 9)) ? currentScrollerY + dy : com.bumptech.glide.l.c(90) * (this.channels.size() - 9);
                    // With 12 channels and row height h, a drag of 2h from a scroll of 2h gives
                    // 4h, which is cut to the (12 - 9) * h = 3h limit. Lists of 9 or fewer
                    // channels have no upper limit.
                    scrollTo(0, totalYDiff);
                    this.lastTouchY = currentTouchY;
                    break;
                }
                break;
            default:
                break;
        }
        // The event is passed on after the scroll update, so the scroll happens before the
        // superclass sees the move.
        return super.dispatchTouchEvent(ev);
    }
}
