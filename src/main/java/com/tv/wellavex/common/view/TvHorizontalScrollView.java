/*
 * Horizontal scroll view for TV that holds one ScrollItemLayout and places views in it at given
 * margins and sizes. When focus moves, it scrolls so that a margin of scrollStep pixels stays
 * visible beyond the focused child, except at either end of the content. The scroll amount is
 * clamped so it never goes past the content's bounds. It also stores a focused child for callers
 * to read back.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;

public class TvHorizontalScrollView extends HorizontalScrollView {
    public int scrollPosition = 0;
    /**
     * Created in the field initializer, before any constructor body runs. The constructor adds it
     * as the one direct child, and every addContent view goes into it.
     */
    ScrollItemLayout contentLayout = new ScrollItemLayout(this, getContext());
    private boolean unusedFlagC = false;
    private View focusedChild;
    private boolean unusedFlagD = false;
    private int unusedIntE = 0;
    private int unusedIntF = 0;
    private int scrollStep = l.b(300);

    public TvHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This layout becomes the single child that HorizontalScrollView allows, so getChildAt(0)
        // below always refers to it.
        super.addView(this.contentLayout, k.b(0, 0, -2, -2, false));
    }

    public final void addContent(View view, int margianLeft, int margianTop, int width, int height) {
        try {
            // A view that already has a parent is removed from it first, because adding a view
            // that still has a parent throws IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            this.contentLayout.addView(view, k.b(margianLeft, margianTop, width, height, false));
        } catch (Exception e) {
        }
    }

    public final View getFocusedView() {
        return this.focusedChild;
    }

    public final void setFocusedView(View focusedChild) {
        this.focusedChild = focusedChild;
    }

    // Keeps scrollStep pixels visible beyond the focused child on both edges
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int dx = 0;
        if (getChildCount() != 0) {
            int width = getWidth();
            int screenLeft = getScrollX();
            int screenRight = screenLeft + width;
            // A rect starting at 0 touches the content's left end, so no left margin is reserved
            // there; likewise, a rect reaching the content width needs no right margin.
            if (rect.left > 0) {
                screenLeft += this.scrollStep;
            }
            if (rect.right < getChildAt(0).getWidth()) {
                screenRight -= this.scrollStep;
            }
            // Example: width 1000, scrollX 0, scrollStep 300 and a rect from 900 to 1100 give a
            // band of 300 to 700. Both edges pass their tests, so dx = 1100 - 700 = 400.
            if (rect.right > screenRight && rect.left > screenLeft) {
                // A rect wider than the view is aligned by its left edge to screenLeft; otherwise
                // its right edge is brought to screenRight.
                if (rect.width() > width) {
                    dx = rect.left - screenLeft;
                } else {
                    dx = rect.right - screenRight;
                }
                // Caps dx so the scroll never passes the content's right end.
                dx = Math.min(dx, getChildAt(0).getRight() - screenRight);
            } else if (rect.left < screenLeft && rect.right < screenRight) {
                if (rect.width() > width) {
                    // Mirror of the right case: a rect wider than the view is aligned by its right
                    // edge, otherwise its left edge is brought to screenLeft.
                    dx = 0 - (screenRight - rect.right);
                } else {
                    dx = 0 - (screenLeft - rect.left);
                }
                // Caps the leftward scroll so the position never goes below 0.
                dx = Math.max(dx, -getScrollX());
            }
        }
        return dx;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        try {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        } catch (Exception e) {
        }
    }
}
