/*
 * Fills its parent with two LiveCommonView panels, a CCTV panel passed true for setCanFocus and a
 * PLACE panel passed false. Both panels receive the same parentView, and all layout is done once
 * in the constructor.
 */
package com.tv.wellavex.ui.main.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;

@SuppressLint("ViewConstructor")
/**
 * 直播页公用布局视图
 */
public final class LiveCommonLayout extends RelativeLayout {


    /**
     * The layout does not use parentView itself; it only hands it on to each of the two panels.
     */
    public LiveCommonLayout(@NonNull Context context,View parentView) {
        super(context);
        setLayoutParams(k.b(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT,
                false));
        LiveCommonView leftTopView=new LiveCommonView(getContext(),LiveCommonView.CommonType.CCTV,parentView);
        leftTopView.setCanFocus(true);
        super.addView(leftTopView, k.b(0, 20, 302, 242, false));
        LiveCommonView leftBottomView=new LiveCommonView(getContext(),LiveCommonView.CommonType.PLACE,parentView);
        leftBottomView.setCanFocus(false);
        super.addView(leftBottomView, k.b(0, 240, 302, 242, false));

    }



}
