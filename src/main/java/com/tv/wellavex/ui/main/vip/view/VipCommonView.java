/*
 * A FocusRelativeLayout whose constructors both call setFocusScale(1.1f, null);
 * VipTopTwoButtonView later calls it again, passing itself as the second argument.
 */
package com.tv.wellavex.ui.main.vip.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.common.view.leanback.common.FocusRelativeLayout;

public class VipCommonView extends FocusRelativeLayout
{
    public VipCommonView(Context ctx)
    {
        this(ctx,null);
    }

    public VipCommonView(Context ctx,AttributeSet attrs)
    {
        super(ctx,attrs);
        setFocusScale(1.1f,null);
    }
}
