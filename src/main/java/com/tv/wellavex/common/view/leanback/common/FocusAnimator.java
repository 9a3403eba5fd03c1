/*
 * Static helpers that start property animations on a view for focus effects. The scale helpers
 * come in mirrored pairs, so a down call returns a view to rest after the matching up call, and
 * they share the static 300 ms duration. fadeInOut keeps one AnimatorSet in a static field that
 * every view shares, so each call first ends whatever set the previous call started, on whichever
 * view that was.
 */
package com.tv.wellavex.common.view.leanback.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.bumptech.glide.l;

/**
 * 获取焦点的动画
 */
public final class FocusAnimator {

  /**
   * 自身放大加伸展效果
   */
  public static void scaleUpWithOffset(final View view, final float scale,int dx,int dy) {
    // The scale is fixed at 1.09 rather than taken from the scale argument. Y moves to l.c(-16)
    // and X to l.b(dx); dy is not read.
    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0F, 1.09F),
            PropertyValuesHolder.ofFloat("scaleY", 1.0F, 1.09F),
            PropertyValuesHolder.ofFloat("translationY", l.c(0), l.c(-16)),
            PropertyValuesHolder.ofFloat("translationX", l.b(0), l.b(dx))).setDuration(duration).start();
  }

  /**
   * 自身缩小加伸展效果
   */
  public static void scaleDownWithOffset(final View view, final float scale,int dx,int dy) {
    // Starts from the end values of scaleUpWithOffset, so both calls need the same dx for the view
    // to return to where it started.
    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.09F, 1.0F),
            PropertyValuesHolder.ofFloat("scaleY", 1.09F, 1.0F),
            PropertyValuesHolder.ofFloat("translationY", l.c(-16), l.c(0)),
            PropertyValuesHolder.ofFloat("translationX", l.b(dx), l.b(0))).setDuration(duration).start();
  }

  /**
   * 自身放大
   */
  public static void scaleUp(final View view, final float scale) {
    // Always starts from 1.0, so the view snaps to its rest size before it grows.
    // ScaleFocusListener pairs this with scaleDown, using the same scale for both.
    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0F, scale),
            PropertyValuesHolder.ofFloat("scaleY", 1.0F, scale)).setDuration(duration).start();
  }

  /**
   * 自身变化scale
   */
  public static void scaleBetween(final View view, final float scale1, final float scale2) {
    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", scale1, scale2),
            PropertyValuesHolder.ofFloat("scaleY", scale1, scale2)).setDuration(duration).start();
  }

  /**
   * 自身缩小
   */
  public static void scaleDown(final View view, final float scale) {
    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", scale, 1.0F),
            PropertyValuesHolder.ofFloat("scaleY", scale, 1.0F)).setDuration(duration).start();
  }

  /**
   * 渐变透出效果
   */
  private static AnimatorSet animatorSet;//需要全局变量，因为如果一直在播放有动画，则应结束动画的运行
  /**
   * Alpha goes from 1 to 0 and then from 0 to 1, whatever startAlpha, endAlpha and duration hold.
   * The set's 300 ms applies to each child animation, so the whole effect lasts about 600 ms.
   * end() jumps the old set to its final values before the new one starts.
   */
  public static void fadeInOut(final View view, float startAlpha, float endAlpha,int duration){
    if (animatorSet != null) {
      animatorSet.end();
      animatorSet = null;
    }
    view.clearAnimation();
    animatorSet = new AnimatorSet();
    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.0F});
    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F});
    animatorSet.play(fadeIn).after(fadeOut);
    animatorSet.setDuration(300);
    animatorSet.start();
  }


  /**
   * Moves from l.c(fromY) to l.c(0) over 300 ms; toY and duration are not read.
   */
  public static void slideInY(View view, int fromY, int toY, int duration) {
    ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationY", l.c(fromY), l.c(0))).setDuration(300).start();
  }

  private static int duration = 300;
}
