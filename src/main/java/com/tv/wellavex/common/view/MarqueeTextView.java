/*
 * Single-line TextView whose text scrolls as a marquee without needing real focus: it always
 * claims to be focused and ignores focus changes. It also holds an optional ChildFocusListener
 * supplied by other code; the getter logs when none is set and then returns null.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    private ChildFocusListener childFocusListener;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        // -1 repeats the marquee scroll indefinitely.
        setMarqueeRepeatLimit(-1);
    }

    // Always reports focus so the marquee keeps scrolling
    @Override
    public boolean isFocused() {
        return true;
    }

    // Focus changes are ignored on purpose
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public final ChildFocusListener getChildFocusListener() {
        if (this.childFocusListener == null) {
            Log.i("jdoe", "mOnChildFocusListener==null");
        }
        return this.childFocusListener;
    }

    public final void setChildFocusListener(ChildFocusListener onChildFocusListener) {
        this.childFocusListener = onChildFocusListener;
    }
}
