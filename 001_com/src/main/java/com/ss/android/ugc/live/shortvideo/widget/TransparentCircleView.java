/*
 * Draws a filled white circle centred in a fixed square of sizeInDp, with a radius that moves
 * between half that size and smallSizeInDp. The shrink and grow methods each submit a task to
 * TaskManager that steps the radius one pixel at a time, sleeps between steps and calls
 * postInvalidate so that onDraw repaints on the UI thread. The radius field is shared: the worker
 * writes it and onDraw reads it. Shrink starts only when the radius equals the maximum, and grow
 * only when it equals the minimum, so the two must alternate. A call made while the radius is
 * strictly between the bounds is ignored.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;

public class TransparentCircleView extends View {

    private Paint mPaint;
    /**
     * The default of 10 is replaced in initPaint by 3 dp converted to pixels.
     */
    private int mLineWidth = 10;
    public static ChangeQuickRedirect changeQuickRedirect;
    //按照最大的视图布局
    private int width;
    private int height;
    private int radius;
    public static int duration = 1600;// 总时长

    /**
     * This is a diameter. initSize halves it to get the largest radius. Because the static fields
     * are read in the constructor, changing them affects only views built afterwards.
     */
    public static int sizeInDp = 80;//最大的直径

    /**
     * initSize converts this value straight to a pixel radius, the lower bound of the shrink loop.
     */
    public static int smallSizeInDp = 32;//最小的时候的半径

    public static int smallCircleDuration = 150;//缩放动画的总时长，150MS

    /**
     * Both radius bounds are in pixels. At density 3 they come to 120 and 96.
     */
    private int maxRadius;
    private int minRadius;

    public TransparentCircleView(Context context) {
        super(context);
        initPaint();
        initSize(context);
    }

    public TransparentCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initSize(context);
    }

    private void initSize(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 17921, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 17921, new Class[]{Context.class}, void.class);
        } else {
            // The dp values are converted with UIUtils, so the view has the same physical size at
            // any screen density.
            width = (int) UIUtils.dip2Px(context, sizeInDp);
            height = (int) UIUtils.dip2Px(context, sizeInDp);
            // The radius starts at the maximum, so the first effective call is
            // startEnsmallAnimation. A grow call made first does nothing.
            radius = (int) (width / 2);

            maxRadius = radius;

            minRadius = (int) UIUtils.dip2Px(context, smallSizeInDp);
        }

    }

    // 在{初始化}的时候需要调用该方法，给画笔相关属性进行设置
    private void initPaint() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17922, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17922, new Class[]{}, void.class);
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The FILL style paints the whole disc.
            mPaint.setStyle(Style.FILL);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(mLineWidth);
            mPaint.setAlpha(255);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 17923, new Class[]{Canvas.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 17923, new Class[]{Canvas.class}, void.class);
        } else {
            super.onDraw(canvas);
            // Centres on the real laid-out size, so the circle stays centred even if a parent
            // gives a size other than the measured one.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17924, new Class[]{int.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17924, new Class[]{int.class, int.class}, void.class);
        } else {
            // Both measure specs are ignored, so the view always asks for the full square,
            // whatever the layout parameters say.
            setMeasuredDimension(width, height);
        }
    }


    public void startEnsmallAnimation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17925, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17925, new Class[]{}, void.class);
        } else {
            //开启view动画
            if (radius == maxRadius) {
                TaskManager.inst().commit(new Callable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object call() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17927, new Class[0], Object.class)) {
                            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17927, new Class[0], Object.class);
                        } else {
                            // Counts down from maxRadius to minRadius inclusive, which is one more
                            // step than the difference between them.
                            for (int i = maxRadius; i >= minRadius; i--) {
                                try {
                                    // Integer division gives the delay per step. At density 3, 150
                                    // / (120 - 96) = 6 ms, and 25 steps take about 150 ms. A
                                    // difference larger than 150 px makes the delay 0.
                                    Thread.sleep((smallCircleDuration / (maxRadius - minRadius)));//计算时间间隔
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The worker thread writes radius while the UI thread reads it in
                                // onDraw. postInvalidate is used because invalidate may only be
                                // called on the UI thread.
                                radius = i;
                                postInvalidate();//异步时使用不同于主线程的方法
                            }
                            return null;
                        }
                    }
                });

            }
        }

    }

    public void startEnlargeAnimation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 17926, new Class[]{}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 17926, new Class[]{}, void.class);
        } else {
            //开启view动画
            if (radius == minRadius) {
                TaskManager.inst().commit(new Callable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object call() throws Exception {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17928, new Class[0], Object.class)) {
                            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17928, new Class[0], Object.class);
                        } else {
                            // Mirrors the shrink loop upward. It ends with radius equal to
                            // maxRadius, which allows the next shrink.
                            for (int i = minRadius; i <= maxRadius; i++) {
                                try {
                                    Thread.sleep((smallCircleDuration / (maxRadius - minRadius)));//计算时间间隔
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                radius = i;
                                postInvalidate();//异步时使用不同于主线程的方法
                            }
                            return null;
                        }
                    }
                });

            }
        }

    }


}
