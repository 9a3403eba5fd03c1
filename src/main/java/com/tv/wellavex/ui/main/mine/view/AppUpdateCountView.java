/*
 * Draws a circular number badge for a count that has been set, and draws nothing while the count
 * is zero or negative. Each draw paints a white ring, then a red disc inset inside it, then the
 * count centred in white. setCount stores the value and invalidates so the next draw shows it.
 */
package com.tv.wellavex.ui.main.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.l;

//首页-我的-APP更新 更新app数量
public class AppUpdateCountView extends View {

    /**
     * Used as the ring width, and as the inset of the red disc so that the ring stays visible
     * around it.
     */
    private float strokeWidth=3f;
    private int count=0;
    /**
     * A single Paint is reused for all three passes, so each pass sets the style and colour it
     * needs.
     */
    private Paint paint = new Paint();

    public AppUpdateCountView(Context context) {
        this(context,null);
    }

    public AppUpdateCountView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AppUpdateCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(count>0) {
            if (canvas != null) {
                paint.setColor(Color.WHITE);
                paint.setStrokeWidth(strokeWidth);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // The radius comes from the height only, and half the stroke is taken off so the
                // ring stays inside the bounds. For height 36 the ring radius is 16.5 and the red
                // disc radius is 15.
                canvas.drawCircle(getMeasuredWidth() / 2,  getMeasuredHeight() / 2,  getMeasuredHeight() / 2-strokeWidth/2, paint);
            }
            if (canvas != null) {
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#FF3333"));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, getMeasuredHeight() / 2-strokeWidth, paint);
            }

            if (canvas != null) {
                paint.setTextSize(l.c(26));
                paint.setColor(Color.WHITE);
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                String co = String.valueOf(this.count);
                float baseX = (float) (getWidth() / 2 - paint.measureText(co) / 2);
                // top is negative and bottom positive, so subtracting their average from the
                // mid-height centres the glyphs vertically.
                int baseY = (int) (getHeight() / 2 - (fontMetrics.top + fontMetrics.bottom) / 2);
                canvas.drawText(co, baseX, baseY, paint);
            }
        }
    }

    public final void setCount(int count) {
        this.count = count;
        invalidate();
    }
}
