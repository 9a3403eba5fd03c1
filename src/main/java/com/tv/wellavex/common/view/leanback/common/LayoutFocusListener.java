/*
 * Focus listener for a layout that takes focus itself. Gaining focus calls onFocusEntered and
 * losing it calls onLoseFocus. If the view has no width or height yet, a PendingFocusRunnable is
 * posted to run 250 ms later.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.os.Handler;
import android.view.View;

final class LayoutFocusListener implements android.view.View.OnFocusChangeListener
{
  private LeanbackRelativeLayout layout;
  private float scale;

  LayoutFocusListener(LeanbackRelativeLayout layout,float scale){
    this.layout = layout;
    this.scale = scale;
  }

  public final void onFocusChange(View view, boolean gainFocus)
  {
    if (gainFocus){
      layout.onFocusEntered();
      if (view.getWidth() == 0 || view.getHeight() == 0){//尺寸尚未确定时延迟处理
        // new Handler() binds to the Looper of the calling thread, which is the UI thread for
        // focus callbacks.
        new Handler().postDelayed(new PendingFocusRunnable(layout,view,scale),250);
      }
    }else{//这里需要将焦点恢复
      layout.onLoseFocus();
    }
  }
}
