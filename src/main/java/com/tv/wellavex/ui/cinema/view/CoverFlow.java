/*
 * Copies the builder's rotation, depth, translation and scale values. When a pager is set, it
 * installs a CoverFlowPageTransformer built from them. The builder's scale value becomes the
 * transformer's fourth argument, which that transformer uses as its Y-rotation limit.
 */
package com.tv.wellavex.ui.cinema.view;

import android.support.v4.view.ViewPager;

public final class CoverFlow
{
    private final ViewPager pager;
    private final float rotation;
    private final float depth;
    private final float translation;
    private final float alpha;

    public CoverFlow(CoverFlowBuilder builder)
    {
        if(builder == null)
        {
            // A null builder is rejected before any field is read.
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        }
        this.pager = builder.pager;
        this.rotation = builder.rotation;
        this.depth = builder.depth;
        this.translation = builder.translation;
        this.alpha = builder.scale;

        // Without a pager, the values are kept but no transformer is installed.
        if(this.pager != null)
        {
            ViewPager.PageTransformer transformer = new CoverFlowPageTransformer(this.rotation ,this.depth ,this.translation ,this.alpha);
            // The false argument is ViewPager's reverseDrawingOrder flag.
            this.pager.setPageTransformer(false, transformer);
        }
    }
}
