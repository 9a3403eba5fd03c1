package com.tv.wellavex.ui.main.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title of one tab in the main tab row; it shows as selected while its page is current.
 */
public class TabButton extends TextView {
    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
