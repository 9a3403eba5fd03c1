/*
 * Draws a progress bar: a background bitmap stretched over the whole view, then a foreground
 * bitmap clipped from the left to progress/max of the width, then optionally the percentage as
 * text. setContent supplies both bitmaps and both values at once, while setMax and setProgress
 * change the values one at a time. Only setProgress and setContent trigger a redraw. While the
 * foreground bitmap is null, only the background is drawn.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.l;

public class PerProgress extends View {
    private long max;
    private long progress;
    private boolean showPercent = true;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    private Bitmap backgroundBitmap;
    private Bitmap foregroundBitmap;
    /**
     * Text anchor as fractions of the view size: the text is centred at half the width, and its
     * baseline sits at three quarters of the height.
     */
    private float textXRatio = 0.5f;
    private float textYRatio = 0.75f;
    private Paint textPaint = new Paint();
    /**
     * bitmapRect is reused: first as the background's destination, then as the clip rectangle for
     * the foreground.
     */
    private Rect bitmapRect = new Rect();
    private Rect destRect = new Rect();

    public PerProgress(Context context) {
        super(context);
    }

    public PerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setMax(long max) {
        this.max = max;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public final void hidePercent(boolean ifhide) {
        this.showPercent = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(this.drawFilter);
        this.bitmapRect.left = 0;
        this.bitmapRect.right = super.getWidth();
        this.bitmapRect.top = 0;
        this.bitmapRect.bottom = super.getHeight();
        if (!(this.backgroundBitmap == null || this.backgroundBitmap == null)) {
            canvas.drawBitmap(this.backgroundBitmap, null, this.bitmapRect, null);
        }
        if (this.foregroundBitmap != null) {
            // A zero or negative max skips the bar, so the fraction below never divides by zero.
            if (!(this.foregroundBitmap == null || this.max <= 0)) {
                // Clip the foreground to the filled fraction
                float percent = (float) this.progress / this.max;
                this.destRect.left = l.b(0);
                this.destRect.top = l.c(0);
                this.destRect.right = this.destRect.left + super.getWidth();
                this.destRect.bottom = this.destRect.top + super.getHeight();
                this.bitmapRect.left = this.destRect.left;
                this.bitmapRect.top = this.destRect.top;
                // Example: progress 30, max 120 and a width of 400 px give a percent of 0.25, so
                // the clip ends 100 px past destRect.left.
                this.bitmapRect.right = (int) (percent * super.getWidth()) + this.destRect.left;
                this.bitmapRect.bottom = this.destRect.bottom;
                // save and restore limit the clip to the foreground, so the text drawn afterwards
                // is not clipped.
                canvas.save();
                canvas.clipRect(this.bitmapRect);
                canvas.drawBitmap(this.foregroundBitmap, null, this.destRect, null);
                canvas.restore();
            }
            // The percentage uses long integer division and rounds down: 30 of 120 prints 25%, and
            // 1 of 3 prints 33%.
            if (this.showPercent && this.max != 0) {
                int percentValue = (int) ((this.progress * 100) / this.max);
                this.textPaint.setColor(-1);
                this.textPaint.setTextSize(l.c(28));
                int textLengthOfPerNum = (int) this.textPaint.measureText(percentValue + "%");
                // Subtracting half the measured text width centres the label on textXRatio; on a
                // 400 px view, a 50 px label starts at 175 px.
                canvas.drawText(percentValue + "%", super.getWidth() * this.textXRatio - textLengthOfPerNum / 2, super.getHeight() * this.textYRatio, this.textPaint);
            }
        }
    }

    /**
     * Replaces both bitmaps and both values, then redraws; a null foreground leaves only the
     * background drawn.
     */
    public final void setContent(Bitmap backgroundBitmap, Bitmap foregroundBitmap, long max, long progress) {
        this.backgroundBitmap = backgroundBitmap;
        this.foregroundBitmap = foregroundBitmap;
        this.max = max;
        this.progress = progress;
        invalidate();
    }
}
