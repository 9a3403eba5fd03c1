package com.tv.wellavex.ui.cinema.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Holds the centred cover pager and lets the neighbouring covers show beside it.
 */
public class CoverFlowLayout extends RelativeLayout {
    private final CoverFlowViewPager coverPager;

    public CoverFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        coverPager = new CoverFlowViewPager(context, null);
        coverPager.setClipChildren(false);
        coverPager.setOffscreenPageLimit(3);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(coverPager, params);
    }

    public final ViewPager getCoverPager() {
        return coverPager;
    }
}
