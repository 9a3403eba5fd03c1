/*
 * Base layout for items that draw themselves. Both constructors clear the will-not-draw flag so
 * that onDraw gets called, and draw installs an anti-aliasing, bitmap-filtering draw filter on the
 * canvas. inflateItem inflates the item_cinema layout, adds it as a child and passes it to k.a.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bumptech.glide.k;
import com.duanyouyings.jzp.R;

public abstract class CinemaItemLayout extends RelativeLayout {
    /**
     * Clears no flags (0) and sets anti-aliasing and bitmap filtering.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private RelativeLayout itemLayout;

    public CinemaItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CinemaItemLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    protected final void inflateItem(int resourceId) {
        // Inflating with a null root drops the root layout parameters from the XML; addView then
        // supplies default parameters instead.
        itemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout
                .item_cinema, null);
        addView(itemLayout);

        k.a(itemLayout);
    }

    /**
     * 设置抗锯齿绘制过滤
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.setDrawFilter(drawFilter);
    }

}
