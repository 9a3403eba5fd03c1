/*
 * RelativeLayout base that grows to a scale of 1.1 when it gains focus, through
 * ScaleFocusListener. The constructor installs a click listener, and registering one marks the
 * layout clickable.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * 焦点效果 直接作为RelativeLayout的父容器
 */
public abstract class FocusRelativeLayout extends RelativeLayout{

  /**
   * 自身获取焦点，固定放大1.1倍
   * @param scale 未使用
   */
  public final void setFocusScale(float scale,OnFocusChangeListener multipleListener){
    setFocusable(true);
    // If multipleListener is non-null, it is called before the scale animation on every focus
    // change.
    setOnFocusChangeListener(new ScaleFocusListener(this,multipleListener,1.1f));
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // The action is read but nothing is done with it; every event goes on to the normal dispatch.
    event.getAction();
    return super.dispatchKeyEvent(event);
  }

  public FocusRelativeLayout(Context context){
    this(context,null);
  }

  public FocusRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setOnClickListener(new ParentClickListener(this));
  }

}
