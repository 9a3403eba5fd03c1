package com.tv.wellavex.ui.cinema.view;

import android.support.v4.view.ViewPager;

/**
 * Only pager and depth come from the caller. With translation and scale fixed at 0, the
 * transformer only scales, and shifts when depth is non-zero.
 */
public final class CoverFlowBuilder
{
    ViewPager pager;
    float rotation;
    float depth;
    float translation;
    float scale;

    public CoverFlowBuilder()
    {
    }

    public final CoverFlowBuilder setPager(ViewPager pager)
    {
        this.pager = pager;
        return this;
    }

    // the argument is ignored; a fixed value is used
    public final CoverFlowBuilder setRotation(float rotation)
    {
        this.rotation = 0.2F;
        return this;
    }

    public final CoverFlowBuilder setDepth(float depth)
    {
        this.depth = depth;
        return this;
    }

    // the argument is ignored; a fixed value is used
    public final CoverFlowBuilder setTranslation(float translation)
    {
        this.translation = 0.0F;
        return this;
    }

    // the argument is ignored; a fixed value is used
    public final CoverFlowBuilder setScale(float scale)
    {
        this.scale = 0.0F;
        return this;
    }

}
