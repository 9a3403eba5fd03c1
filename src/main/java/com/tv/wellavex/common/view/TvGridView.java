/*
 * GridView for TV focus handling that draws the selected item after every other child, so an
 * enlarged item is not covered by its neighbours. When the grid loses focus, it saves the selected
 * position and calls resetPreviousItem, which hides the text of animatedView and restores its
 * scale when that field is set. When focus returns, it selects the saved position again. The text
 * helper expects each grid item to be a RelativeLayout whose fifth child is a MarqueeTextView, and
 * it keeps empty text hidden.
 */
package com.tv.wellavex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class TvGridView extends GridView {
    private Rect clipRect = new Rect();
    private Drawable selectorDrawable = null;
    private View animatedView = null;
    private Rect firstRect = new Rect();
    private Rect secondRect = new Rect();
    private float focusScaleX = 1.1f;
    private float focusScaleY = 1.1f;
    private View focusedView;
    private int selectedChildIndex = 0;
    private int unusedIntA = 0;
    private int unusedIntB = 0;
    private int unusedIntC = 0;
    private int unusedIntD = 0;
    private int savedPosition = 0;
    private boolean unusedFlagA = false;
    private boolean unusedFlagB = false;

    public TvGridView(Context context) {
        super(context);
        // A custom drawing order takes effect only when it is enabled, so every constructor turns
        // it on for getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
    }

    public TvGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public TvGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    // Swaps the selected child with the last one so it is drawn on top
    @Override
    protected int getChildDrawingOrder(int childCount, int index) {
        // Converts the adapter position into a child index. It is negative when nothing is
        // selected or the selection lies above the visible children, and then the order stays
        // unchanged.
        this.selectedChildIndex = getSelectedItemPosition() - getFirstVisiblePosition();
        if (this.selectedChildIndex >= 0) {
            // Example: with childCount 5 and the selection at child 2, slot 4 returns 2 and slot 2
            // returns 4, so child 2 is drawn last.
            if (index == childCount - 1) {
                // If the selection index lies past the last child, the last slot draws the last
                // child itself.
                if (this.selectedChildIndex > index) {
                    this.selectedChildIndex = index;
                }
                index = this.selectedChildIndex;
            } else if (index == this.selectedChildIndex) {
                index = childCount - 1;
            }
        }
        return index;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (getChildCount() > 0) {
            if (!gainFocus) {
                // The position is saved before the layout request so that regaining focus can
                // select it again.
                this.savedPosition = getSelectedItemPosition();
                resetPreviousItem();
                requestLayout();
                getSelectedView();
                this.focusedView = null;
            } else if (getSelectedView() != null) {
                setSelection(this.savedPosition);
                getSelectedView();
            }
        }
    }

    private void setItemTextVisibility(View selectedView, int visibility) {
        if (selectedView != null) {
            // Any other item structure throws ClassCastException; an item with fewer than five
            // children gives null, and then nothing changes.
            RelativeLayout gridItemLayout = (RelativeLayout) selectedView;
            if (gridItemLayout != null) {
                MarqueeTextView textView = (MarqueeTextView) gridItemLayout.getChildAt(4);
                if (textView != null) {
                    String srcMotionName = textView.getText().toString();
                    // Empty text stays INVISIBLE even when asked to show.
                    if (visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(srcMotionName)) {
                            textView.setVisibility(View.INVISIBLE);
                            return;
                        }
                        // The visible text is made non-clickable and disabled so it takes no input
                        // from the item, and it gets a new MarqueeScrollListener built from this
                        // grid and the text view.
                        textView.setClickable(false);
                        textView.setEnabled(false);
                        textView.setVisibility(visibility);
                        textView.setChildFocusListener(new MarqueeScrollListener(this, textView));
                        return;
                    }
                    textView.setVisibility(visibility);
                }
            }
        }
    }

    private void resetPreviousItem() {
        if (this.animatedView != null) {
            // Any value other than View.VISIBLE skips the empty-text and listener logic and is
            // applied directly; the scale then returns to 1.0 on both axes.
            setItemTextVisibility(this.animatedView, 4);
            com.nineoldandroids.view.ViewHelper.setScaleX(this.animatedView, 1.0f);
            com.nineoldandroids.view.ViewHelper.setScaleY(this.animatedView, 1.0f);
        }
    }
}
