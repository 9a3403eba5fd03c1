/*
 * A custom View that sets up a white, anti-aliased stroke Paint with text size 30 in its
 * three-argument constructor. The shorter constructors reach it by chaining with null attributes
 * and a zero default style.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义虚线条
 */

public class CustomDottedLineView extends View {
    private Paint paint = new Paint();

    public CustomDottedLineView(Context context) {
        // Passes null attributes to the two-argument form, which adds a zero default style, so all
        // setup lives in the last constructor.
        this(context, null);
    }

    public CustomDottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(5f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextSize(30);
        paint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }
}
