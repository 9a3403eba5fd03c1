/*
 * Sets up a single-line marquee that repeats without limit and reports focus at all times, so the
 * text keeps scrolling without real focus. Losing window focus is not forwarded, and focusability
 * follows visibility.
 */
package com.tv.wellavex.ui.main.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终视为获得焦点的跑马灯文本
 */
public class AutoScrollTextView extends TextView {

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSingleLine();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // The superclass always sees an unfocused change first; a gain is then reported again as
        // focused, while a loss is simply sent twice.
        super.onFocusChanged(false, direction, previouslyFocusedRect);
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        } else {
            super.onFocusChanged(false, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus never reaches TextView; only regaining it does.
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE leaves focusability as it was; only VISIBLE and INVISIBLE change it.
        if(visibility == VISIBLE){
            setFocusable(true);
        }else if(visibility == INVISIBLE){
            setFocusable(false);
        }
    }
}
