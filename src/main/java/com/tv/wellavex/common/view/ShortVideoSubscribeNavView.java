/*
 * Navigation label that marks its state with a small rounded bar drawn across the bottom of the
 * view. NORMAL draws no bar, FOCUS draws a bar 80 units wide and MOVE draws one 36 units wide.
 * showNormal, showFocus and showMove set the state and redraw. The view's height is fixed in
 * onMeasure, and it draws in a software layer.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.l;

public class ShortVideoSubscribeNavView extends TextView {
    public enum FOCUS_STATE {
        NORMAL,
        FOCUS,
        MOVE
    }

    private FOCUS_STATE focusState = FOCUS_STATE.NORMAL;
    private Paint paint;
    private RectF rect;

    public ShortVideoSubscribeNavView(Context context) {
        this(context, null);
    }

    public ShortVideoSubscribeNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoSubscribeNavView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.paint = new Paint();
        this.paint.setStrokeWidth(2.0f);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.parseColor("#DBAB49"));
        this.rect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height does not depend on the text or on heightMeasureSpec.
        setMeasuredDimension(widthMeasureSpec, l.c(96));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Underline indicator: wide when focused, narrow while moving
        if (this.focusState != FOCUS_STATE.NORMAL) {
            if (this.focusState == FOCUS_STATE.FOCUS) {
                // The FOCUS bar covers 70 to 150 horizontally and 92 to 96 vertically, which is
                // the bottom strip of the 96-high view.
                this.rect.set(l.b(70), l.c(92), l.b(150), l.c(96));
                canvas.drawRoundRect(this.rect, l.b(2), l.c(2), this.paint);
            } else if (this.focusState == FOCUS_STATE.MOVE) {
                // The MOVE bar covers 92 to 128, so it is centred on the same point, 110, as the
                // FOCUS bar.
                this.rect.set(l.b(92), l.c(92), l.b(128), l.c(96));
                canvas.drawRoundRect(this.rect, l.b(2), l.c(2), this.paint);
            }
        }
    }

    public final void showNormal() {
        this.focusState = FOCUS_STATE.NORMAL;
        invalidate();
    }

    public final void showFocus() {
        this.focusState = FOCUS_STATE.FOCUS;
        invalidate();
    }

    public final void showMove() {
        this.focusState = FOCUS_STATE.MOVE;
        invalidate();
    }
}
