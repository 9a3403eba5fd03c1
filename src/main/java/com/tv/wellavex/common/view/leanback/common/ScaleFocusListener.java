/*
 * Focus listener that first passes the change on to an optional extra listener, then scales the
 * view up on a gain and back down on a loss. The layout passed to the constructor is not kept.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

final class ScaleFocusListener implements android.view.View.OnFocusChangeListener
{
  private View.OnFocusChangeListener listener;
  private float scale;

  ScaleFocusListener(FocusRelativeLayout view,View.OnFocusChangeListener multipleListener,float scale){
    this.listener = multipleListener;
    this.scale = scale;
  }

  public final void onFocusChange(View view, boolean gainFocus)
  {
    if (listener != null){
      listener.onFocusChange(view,gainFocus);
    }
    if (gainFocus){
      FocusAnimator.scaleUp(view,scale);
    }else{
      FocusAnimator.scaleDown(view,scale);
    }
  }
}
