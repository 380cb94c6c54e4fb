/*
 * Floats small heart images from a given point up and out of the layout along random curved paths.
 * addHearts records the start point and adds three image views taken from a pool. Each view gets
 * one combined animation that scales and fades it in, moves it along a curve through two random
 * middle points to a point above the top edge, and fades it out. When the animation ends, the view
 * is removed and returned to the pool for reuse. The random middle points depend on the size
 * cached in onMeasure, so hearts should only be added after the layout has been measured.
 */
package com.ss.android.ugc.live.shortvideo.ve.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeriscopeLayout extends RelativeLayout {

    public PeriscopeLayout(Context context) {
        super(context);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private int dWidth;
    private int dHeight;
    private Random random = new Random();

    public PointF getFirstMiddlePoint() {
        // The y of this control point is halved, so it lies in the upper third of the layout.
        return getPointF(2);
    }

    public PointF getSecondMiddlePoint() {
        return getPointF(1);
    }

    public PointF getStartPoint() {

        // Returns the origin stored by the latest addHearts call, which is where the curve starts.
        return new PointF(startX, startY);
    }

    public PointF getEndPoint() {
        // x falls in the right half of the layout, and a y of minus one heart height puts the end
        // point just above the top edge, so the heart leaves the view entirely. The view needs a
        // width of at least 2 px, since nextInt rejects a zero bound.
        return new PointF(getWidth() / 2 + random.nextInt(getWidth() / 2), -dHeight);
    }

    private List<Interpolator> interpolators;
    public ImagePool imagePool;

    private void init() {
        // Holds up to 30 idle image views; when none is idle, a new one is created.
        imagePool = new ImagePool(30);
        drawables = new ArrayList<>();
        drawables.add(getResources().getDrawable(R.drawable.ca0));
        drawables.add(getResources().getDrawable(R.drawable.ca1));
        drawables.add(getResources().getDrawable(R.drawable.ca2));
        dHeight = (int) EnvUtils.dp2px(30);
        dWidth = (int) EnvUtils.dp2px(30);

        // One 30dp-square params object shared by every heart view.
        lp = new RelativeLayout.LayoutParams(dWidth, dHeight);


        interpolators = new ArrayList<>();
        interpolators.add(new LinearInterpolator());//线性
        interpolators.add(new AccelerateInterpolator());//加速
        interpolators.add(new DecelerateInterpolator());//减速
        interpolators.add(new AccelerateDecelerateInterpolator());//先加速后减速
    }


    private int mHeight;
    private int mWidth;


    private List<Drawable> drawables;
    private LayoutParams lp;

    int startX;
    int startY;

    public void addHearts(int startX, int startY) {
        this.startX = startX;
        this.startY = startY;
        for (int i = 0; i < 3; i++) {
            // Three drawables are loaded, so each of the three hearts gets a different one.
            addHeart(startX, startY, drawables.get(i % drawables.size()));
        }
    }

    private void addHeart(float startX, float startY, Drawable drawable) {
        // Reuses a released view when the pool has one; otherwise a new one is created.
        final ImageView heart = imagePool.obtain(getContext());
        heart.setImageDrawable(drawable);
        heart.setLayoutParams(lp);
        heart.setX((float) startX);
        heart.setY((float) startY);
        addView(heart);
        final Animator animator = getAnimator(heart);
        // The end listener removes the heart and returns it to the pool; without it, finished
        // hearts would stay attached.
        animator.addListener(new AnimEndListener(heart));
        animator.start();

    }

    @Override
    protected void onDetachedFromWindow() {
        imagePool.recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for getPointF, which draws the random middle points from these sizes.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    private Animator getAnimator(View heart) {
        final AnimatorSet enterAnimtor = getEnterAnimtor(heart);
        final AnimatorSet endAnimtor = getEndAnimtor(heart);
        final ValueAnimator bezierValueAnimator = getBezierValueAnimator(heart);
        AnimatorSet set = new AnimatorSet();
        //组合动画
        set.playTogether(enterAnimtor, bezierValueAnimator, endAnimtor);
        // AnimatorSet.setInterpolator applies to all child animations, so this random pick
        // replaces the linear interpolators set on the enter and end sets.
        set.setInterpolator(interpolators.get(random.nextInt(interpolators.size())));
        set.setTarget(heart);
        return set;
    }

    private PointF getPointF(int scale) {
        final PointF pointF = new PointF();
        // x can fall anywhere across the width, and y in the top two thirds divided by scale: with
        // mHeight 900, y is 0..599, or 0..299 for scale 2. nextInt throws on a zero bound, so this
        // needs mWidth > 0 and mHeight >= 2.
        pointF.x = random.nextInt(mWidth);
        pointF.y = random.nextInt((mHeight * 2 / 3)) / scale;
        return pointF;
    }

    private class AnimEndListener extends AnimatorListenerAdapter {
        private ImageView target;

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(target);
            // Returning the view to the pool only after removeView means a reused heart is never
            // still attached when addView runs again.
            imagePool.release(target);
        }

        AnimEndListener(ImageView target) {
            this.target = target;
        }
    }

    private ValueAnimator getBezierValueAnimator(View target) {
        //贝塞尔曲线中间过程的两个点
        //开始动画的点  init
        ValueAnimator bezierValueAnimator = ValueAnimator.ofObject(new BezierEvaluator(getFirstMiddlePoint(), getSecondMiddlePoint()), getStartPoint(), getEndPoint());
        bezierValueAnimator.addUpdateListener(new BezierListener(target));
        bezierValueAnimator.setTarget(target);
        bezierValueAnimator.setDuration(3000);
        return bezierValueAnimator;
    }

    private class BezierListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            final PointF animatedValue = (PointF) animation.getAnimatedValue();
            // Moves the view directly with setX/setY on each frame rather than through layout.
            target.setX(animatedValue.x);
            target.setY(animatedValue.y);
        }

        BezierListener(View target) {
            this.target = target;
        }
    }


    private AnimatorSet getEndAnimtor(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0.1f);
        AnimatorSet scaleDown = new AnimatorSet();
        // The fade runs from 600ms to 2600ms, inside the 3000ms path, so the heart is down to
        // about 0.1 alpha before it is removed.
        scaleDown.setDuration(2000);
        scaleDown.setStartDelay(600);
        scaleDown.setInterpolator(new LinearInterpolator());
        scaleDown.playTogether(alpha);
        scaleDown.setTarget(target);
        return scaleDown;
    }

    private AnimatorSet getEnterAnimtor(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0.1f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.1f, 1f);
        AnimatorSet scaleDown = new AnimatorSet();
        // The pivot sits on the bottom edge, so the heart grows upward from its start point as it
        // scales in.
        target.setPivotY(dHeight);
        scaleDown.setDuration(300);
        scaleDown.setInterpolator(new LinearInterpolator());
        scaleDown.playTogether(alpha, scaleX, scaleY);
        scaleDown.setTarget(target);
        return scaleDown;
    }

    private class ImagePool {
        public void recycle() {

        }

        void release(ImageView view) {
            // Here imagePool means this class's own SynchronizedPool field, which shadows the
            // outer field of the same name; when the pool is already full, the view is not kept.
            imagePool.release(view);
        }

        ImageView obtain(Context context) {
            // acquire returns null when no idle view is left.
            ImageView imageView1 = imagePool.acquire();
            if (imageView1 == null) {
                return new ImageView(context);
            }
            return imageView1;
        }

        private Pools.SynchronizedPool<ImageView> imagePool;


        ImagePool(int size) {
            imagePool = new Pools.SynchronizedPool<>(size);
        }
    }
}
