/*
 * Abstract base for TV list items that holds a data object and turns remote keys, touches and
 * focus changes into callbacks for subclasses. Key-down events go through onItemSelected to
 * onBack, onMenu, the four direction callbacks or onConfirm(false), and only then to normal
 * dispatch. A finger lift reaches onConfirm(true) through LayoutTouchListener. applyFocusType
 * chooses whether the layout itself or its direct children take focus, and it installs listeners
 * that call onFocusEntered and onLoseFocus.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.listener.ViewEventListener;

public abstract class LeanbackRelativeLayout<Data> extends RelativeLayout implements ViewEventListener
{
  /**
   * 获取焦点的类型，自身，或者是所用子view，或者是部分子view
   */
  public enum FOCUSTYPE {
    TYPE_SELF_GAINFOCUS, TYPE_ALL_CHILD_GAINFOCUS, TYPE_SOME_CHILD_GAINFOCUS;
  }

  public Data data;//相关的数据

  static FocusCallback getFocusCallback(LeanbackRelativeLayout layout){//焦点回调，始终为空
    return null;
  }

  /**
   * data is stored before onDataChanged runs so the callback can read it. A null is stored too but
   * triggers no callback, so the children keep showing the old values.
   */
  public void bindData(Data data){//数据的绑定，注意顺序
    this.data = data;
    if (data != null){
      onDataChanged();
    }
  }

  /**
   * 生成子view
   * @param id 子布局id
   */
  protected final void inflateChild(int id){
    // With a null root, the layout_ attributes of the XML root are dropped and addView gives the
    // child default params. The root of the resource must be a RelativeLayout, or the cast throws.
    RelativeLayout child = (RelativeLayout)LayoutInflater.from(getContext()).inflate(id ,null);
    addView(child);
  }

  /**
   * 焦点类型
   * @param focusType 枚举
   * @param scale 缩放大小
   * @param focusedChilds 未使用
   * @param forwardEffect 未使用，子view的效果总是提交给父布局
   */
  protected final void applyFocusType(FOCUSTYPE focusType,float scale,View[] focusedChilds,boolean forwardEffect){
    // Every direct child is made unfocusable first, so only the views the chosen mode enables can
    // take focus.
    for (int i=0;i<getChildCount();i++){
      View childView = getChildAt(i);
      childView.setFocusable(false);
    }
    switch(focusType){
      case TYPE_SELF_GAINFOCUS://自身获取焦点
        setFocusable(true);
        setOnFocusChangeListener(new LayoutFocusListener(this,scale));
        break;
      case TYPE_ALL_CHILD_GAINFOCUS://所有子view获取焦点
        for (int i=0;i<getChildCount();i++){
          View leanbackView = getChildAt(i);
          leanbackView.setFocusable(true);
        }
        // Each child gets its own listener with forwardToParent set to true. Size checks therefore
        // use the child's parent, which is this layout.
        for (int i=0;i<getChildCount();i++){
          View leanbackView = getChildAt(i);
          leanbackView.setOnFocusChangeListener(new AllChildFocusListener(this,true,scale));
        }
        break;
      case TYPE_SOME_CHILD_GAINFOCUS://部分view获取焦点（数组始终为空，不做处理）
        View[] someChilds = null;
        if (someChilds != null) {
          for (View focusedChild:someChilds) {
            focusedChild.setFocusable(true);
          }
          for (View focusedChild:someChilds) {
            focusedChild.setOnFocusChangeListener(new SomeChildFocusListener(this,true,scale));
          }
        }
        break;
      default:
        break;
    }
  }

  public LeanbackRelativeLayout(Context context){
    this(context,null);
  }

  public LeanbackRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The layout is not focusable until applyFocusType enables it or its children.
    setFocusable(false);
    super.setOnTouchListener(new LayoutTouchListener(this));
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // The result of onItemSelected is ignored, and the event always continues to the normal
    // dispatch, so focus still moves after the callback.
    if (event.getAction() == KeyEvent.ACTION_DOWN){
      onItemSelected(event.getKeyCode());
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * Static, so every instance shares it.
   */
  private static long lastNavTime = 0L;
  private boolean onItemSelected(int keyCode){
    try{
      if (keyCode == KeyEvent.KEYCODE_BACK){
        onBack();
        return true;
      }else if (keyCode == KeyEvent.KEYCODE_MENU){
        onMenu();
        return true;
      }else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
        // The elapsed time is compared with 0, so the callback runs on each press unless the clock
        // has moved backwards.
        if (System.currentTimeMillis() - lastNavTime >= (long)0) {
          onLeft();
          lastNavTime = System.currentTimeMillis();
        }
        return true;
      }else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
        if (System.currentTimeMillis() - lastNavTime >= (long)0) {
          onRight();
          lastNavTime = System.currentTimeMillis();
        }
        return true;
      }else if (keyCode == KeyEvent.KEYCODE_DPAD_UP){
        if (System.currentTimeMillis() - lastNavTime >= (long)0) {
          onUp();
          lastNavTime = System.currentTimeMillis();
        }
        return true;
      }else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
        if (System.currentTimeMillis() - lastNavTime >= (long)0) {
          onDown();
          lastNavTime = System.currentTimeMillis();
        }
        return true;
      }else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER){
        if (System.currentTimeMillis() - lastNavTime >= (long)0) {
          onConfirm(false);
          lastNavTime = System.currentTimeMillis();
        }
        return true;
      }
    }catch(Exception e){
      e.printStackTrace();
    }
    return false;
  }

  /**
   * The focus listeners call this on a gain, before any delayed PendingFocusRunnable runs.
   */
  protected abstract void onFocusEntered();

  // Not onFocusLost: View has a method of that name that it calls on every view when the window
  // loses focus (another activity opens), which would hide every item's focus state.
  protected abstract void onLoseFocus();

  public abstract void onDataChanged();//数据改变的回调函数，用于更新数据到子view，请注意，数据的绑定在并没有最后效果，一定要有onDataChanged()才能有效
}
