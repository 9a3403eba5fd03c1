/*
 * Turns a finger lift on a LeanbackRelativeLayout into a call to onConfirm(true).
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.MotionEvent;
import android.view.View;

final class LayoutTouchListener implements android.view.View.OnTouchListener
{
  private LeanbackRelativeLayout layout;

  LayoutTouchListener(LeanbackRelativeLayout layout){
      this.layout = layout;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    // Down and other non-move events return true, so the view keeps receiving the gesture and sees
    // the ACTION_UP. ACTION_MOVE returns false.
    boolean ret = true;
    if(event.getAction() == MotionEvent.ACTION_UP){
      layout.onConfirm(true);
      ret = true;
    }else if(event.getAction() == MotionEvent.ACTION_MOVE){
      ret = false;
    }
    return ret;
  }
}
