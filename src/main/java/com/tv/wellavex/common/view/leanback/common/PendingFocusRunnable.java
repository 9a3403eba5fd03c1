/*
 * Task that the focus listeners post 250 ms after focus lands on a view with no size. run reads
 * the view's parent only when getFocusCallback returns a callback, and that method returns null.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

final class PendingFocusRunnable implements Runnable
{
  private View view;
  private LeanbackRelativeLayout layout;
  private float scale;

  PendingFocusRunnable(LeanbackRelativeLayout layout,View view, float scale){
    this.view = view;
    this.layout = layout;
    this.scale = scale;
  }

  public final void run()
  {
    if (LeanbackRelativeLayout.getFocusCallback(layout) != null){
      this.view.getParent();
    }
  }
}
