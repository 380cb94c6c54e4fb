package com.ss.android.ugc.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class ViewAnimUtils {

  /**
   * Returns a negative offset that moves the view left by its width plus its left margin: width
   * 200 and leftMargin 16 give -216. The layout params must be MarginLayoutParams, or the cast
   * throws ClassCastException.
   */
  public static int getDistanceToScreenMargin(View view) {

    int[] position = new int[2];
    view.getLocationOnScreen(position);

    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    // 根据 view 的 width 与 leftMargin，向左偏移；
    int targetRight = -(view.getWidth() + params.leftMargin);

    return targetRight;
  }


  /**
   * 计算从边距开始到 view 右端  间的距离
   */
  public static int getDistanceToScreenMarginofRight(View view) {

    int[] position = new int[2];
    view.getLocationOnScreen(position);

    // Unlike the left variant, the result is positive: width 200 and rightMargin 16 give 216.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

    // 有 margin 的计入
    return view.getWidth() + params.rightMargin;
  }

  /**
   * Makes the view visible first so that a fade-in shows. At the end, a target of exactly 0 leaves
   * the view INVISIBLE, keeping its layout space, and a target of exactly 1 clears any view
   * animation. Any other target changes nothing at the end.
   */
  public static void setAlpha(final View view, float startAlpha, final float targetAlpha, final long time) {

    view.setVisibility(View.VISIBLE);
    view.setAlpha(startAlpha);
    // Reads the alpha back after setting startAlpha, so the animation starts at startAlpha.
    ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), targetAlpha);
    anim.setDuration(time);

    anim.setInterpolator(new LinearInterpolator());  // 线性

    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (targetAlpha == 0f) {
          view.setVisibility(View.INVISIBLE);
        } else if (targetAlpha == 1.0f) {
          view.clearAnimation();
        }
      }
    });
    anim.start();
  }

  public static void setTranslationX(final View view, float x1, float x2, final long time) {

    view.setVisibility(View.VISIBLE);
    ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", x1, x2);
    // Animates translationY from 0 to 0, so any earlier Y offset is pinned at zero while X moves.
    ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 0.0f);

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(time);
    // Control points (0,0) and (0.58,1) give an ease-out curve: a fast start and a slow finish.
    animatorSet.setInterpolator(new CubicBezierInterpolator(0.0f, 0.0f, 0.58f, 1.0f));
    animatorSet.play(animX).with(animY);
    animatorSet.start();
  }


  /**
   * Maps time to progress along a cubic Bezier curve from (0,0) to (1,1). It keeps search state
   * between calls, so one instance suits one forward-playing animation. Progress never moves
   * backward until it passes 0.999 and the index resets.
   */
  public static class CubicBezierInterpolator implements Interpolator {

    private final PointF controlPoint1 = new PointF();
    private final PointF controlPoint2 = new PointF();

    // params x1, y1, x2, y2 is the control points of the bezier curves,
    // and the start point(0, 0) and end point(1, 1) are omitted.
    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
      controlPoint1.x = x1;
      controlPoint1.y = y1;
      controlPoint2.x = x2;
      controlPoint2.y = y2;
    }

    @Override
    public float getInterpolation(final float input) {
      // param t is x(time), the method returns y(progress).
      final float t = findCurveTForX(input, 0.0, controlPoint1.x, controlPoint2.x, 1.0);
      // use t to call cubicCurves to get y.
      double progress = cubicCurves(t, 0.0, controlPoint1.y, controlPoint2.y, 1.0);

      // near the end, snap progress to 1.0 and restart the search from the first index.
      if (progress > 0.999) {
        progress = 1.0;
        // Resetting the index lets the next run of the same animation search again from t = 0.
        oldIndex = 0;
      }
      return (float) progress;
    }

    private int oldIndex;

    // find parameter t of curveX by a linear search starting from the last matched index.
    private float findCurveTForX(float time, double p0, double p1, double p2, double p3) {
      // 4096 steps, so t is quantized to 1/4096, about 0.000244.
      final int TOTAL_COUNT = 1 << 12;

      float curveT = time;

      // If no step reaches the time, for example input 1.0, curveT stays at 4095/4096 and oldIndex
      // is left unchanged.
      for (int count = oldIndex; count < TOTAL_COUNT; count++) {

        curveT = 1.0f * count / TOTAL_COUNT;
        if (cubicCurves(curveT, p0, p1, p2, p3) >= time) {
          oldIndex = count;
          break;
        }
      }
      return curveT;
    }

    //Cubic Bezier curves formula with four poles.

    public double cubicCurves(double t, double p0, double p1, double p2, double p3) {
      // curves formula(三阶贝塞尔曲线公式).
      // B(t) = P0 * (1-t)^3 + 3*P1* t* (1-t)^2 + 3*P2 * t^2 * (1-t) + P3*t^3 ,t∈[0, 1].
      final double x = t;
      final double x2 = x * x;
      final double x3 = x2 * x;
      final double _1_x = 1.0 - x;
      final double _1_x2 = _1_x * _1_x;
      final double _1_x3 = _1_x2 * _1_x;
      // With t = 0.5 and control x values 0 and 0.58, this gives 0.375*0.58 + 0.375 + 0.125 =
      // 0.7175.
      return _1_x3 * p0 + 3 * x * _1_x2 * p1 + 3 * x2 * _1_x * p2 + x3 * p3;
    }
  }
}
