/*
 * Same focus handling as AllChildFocusListener, for listeners set on a chosen subset of children.
 * A gain calls onFocusEntered, a loss calls onLoseFocus, and a view with no size gets a
 * PendingFocusRunnable 250 ms later.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.os.Handler;
import android.view.View;

final class SomeChildFocusListener implements android.view.View.OnFocusChangeListener
{
  private LeanbackRelativeLayout layout;
  private float scale;
  private boolean forwardToParent;

  SomeChildFocusListener(LeanbackRelativeLayout view,boolean forwardEffect,float scale){
    this.layout = view;
    this.forwardToParent = forwardEffect;
    this.scale = scale;
  }

  public final void onFocusChange(View view, boolean gainFocus)
  {
    // With forwardToParent set, the child's parent is the view checked for size and handed to the
    // runnable; otherwise the child itself is used.
    if (forwardToParent){
      View parent = (View)view.getParent();
      if (gainFocus){
        // onFocusEntered runs at once, even when the size check that follows defers more work.
        layout.onFocusEntered();
        if (parent.getWidth() == 0 || parent.getHeight() == 0){
          new Handler().postDelayed(new PendingFocusRunnable(layout,parent,scale),250);
        }
      }else{//这里需要将焦点恢复
        layout.onLoseFocus();
      }
    }else{
      if (gainFocus){
        layout.onFocusEntered();
        if (view.getWidth() == 0 || view.getHeight() == 0){
         new Handler().postDelayed(new PendingFocusRunnable(layout,view,scale),250);
        }
      }else{//这里需要将焦点恢复
        layout.onLoseFocus();
      }
    }
  }
}
