/*
 * A RelativeLayout subclass built from a context only; it adds no behavior of its own.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.widget.RelativeLayout;

public final class ScrollItemLayout extends RelativeLayout {

    public ScrollItemLayout(TvHorizontalScrollView scrollView, Context context) {
        super(context);
    }
}
