/*
 * Click listener that FocusRelativeLayout sets on itself. Its onClick body is empty.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.view.View;

final class ParentClickListener implements android.view.View.OnClickListener
{
  private FocusRelativeLayout view;

  ParentClickListener(FocusRelativeLayout view){
    this.view = view;
  }

  public final void onClick(View v)
  {

  }
}
