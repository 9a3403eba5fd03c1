/*
 * Dimming overlay with a clear rectangular window, drawn in a fixed 3840×2160 coordinate space.
 * initLayout builds four semi-transparent rectangles around the hole given to setHoleRegion, and
 * onDraw paints them. The content behind the view shows through only inside the hole.
 */
package com.tv.wellavex.ui.shortvideo.series.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OtherShortVideoShareTranView extends View {
    private RectF topRect;
    private RectF bottomLeftRect;
    private RectF bottomRightRect;
    private RectF holeRect;
    private RectF bottomRect;
    /**
     * Black at alpha 0xB3, about 70% opaque.
     */
    private int overlayColor = Color.parseColor("#B3000000");
    private Paint paint;
    private int holeLeft;
    private int holeTop;
    private int holeRight;
    private int holeBottom;

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public OtherShortVideoShareTranView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherShortVideoShareTranView(Context context) {
        this(context, null);
    }

    /**
     * Stores the hole edges and rebuilds the rectangles but does not invalidate, so the new hole
     * appears on the next draw. Before any call all edges are 0, which makes bottomRightRect cover
     * the whole area and darkens everything.
     */
    public final void setHoleRegion(int left, int top, int right, int bottom) {
        this.holeLeft = left;
        this.holeTop = top;
        this.holeRight = right;
        this.holeBottom = bottom;
        initLayout();
    }

    /**
     * 初始化透明区域
     */
    private void initLayout() {
        setLayerType(LAYER_TYPE_HARDWARE, null);
        /* 初始化画笔 */
        paint = new Paint();
        paint.setAntiAlias(true);
        // For a hole at (1000, 500, 2000, 1200) the rectangles are: top 0–3840 × 0–500, left
        // 0–1000 × 500–2160, right 2000–3840 × 500–2160, and below 1000–2000 × 1200–2160.
        topRect = new RectF(0, 0, 3840.0F, holeTop);
        bottomLeftRect = new RectF(0, holeTop, holeLeft, 2160.0F);
        bottomRightRect = new RectF(holeRight, holeTop, 3840.0F, 2160.0F);
        holeRect = new RectF(holeLeft, holeTop, holeRight, holeBottom);
        bottomRect = new RectF(holeLeft, holeBottom, holeRight, 2160.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            paint.setColor(overlayColor);
            canvas.drawRect(topRect, paint);
        }
        if (canvas != null) {
            paint.setColor(overlayColor);
            canvas.drawRect(bottomLeftRect, paint);
        }
        if (canvas != null) {
            paint.setColor(overlayColor);
            canvas.drawRect(bottomRightRect, paint);
        }
        if (canvas != null) {
            // A fully transparent colour drawn with default blending leaves the pixels unchanged,
            // so the hole stays see-through.
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(holeRect, paint);
        }
        if (canvas != null) {
            paint.setColor(overlayColor);
            canvas.drawRect(bottomRect, paint);
        }
    }
}
