/*
 * Moves, resizes, fades, rotates and recolors a CoordinatorLayout child by a percentage supplied
 * through PercentageViewBehavior. Targets come from XML attributes or from the Builder, and
 * Integer.MAX_VALUE or Float.MAX_VALUE marks a property as unset. updateViewWithPercent relies on
 * the start values that prepare records: position, size, alpha, rotation and a color background.
 * prepare also turns relative "by" offsets into absolute targets and adds the status bar height to
 * the Y target when the parent fits system windows. Every set property is then interpolated
 * linearly; for example, start 100 and target 300 at percentage 0.25 gives 150.
 */
package com.ss.android.ugc.live.shortvideo.ksong.behavior;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ss.android.ugc.live.liveshortvideo_so.R;

public class MyBehavior extends PercentageViewBehavior<View> {
    /**
     * Absolute targets for the child. The MAX_VALUE markers leave that property untouched.
     */
    private int targetX;
    private int targetY;
    private int targetWidth;
    private int targetHeight;
    /**
     * Offsets from the starting state, used only in prepare and only when the matching absolute
     * target is unset.
     */
    private int targetByX;
    private int targetByY;
    private int targetByWidth;
    private int targetByHeight;
    private float targetAlpha;
    private int targetBackgroundColor;
    private float targetRotateX;
    private float targetRotateY;

    /**
     * The child's state as recorded in prepare, which every interpolation starts from.
     */
    private int mStartX;
    private int mStartY;
    private int mStartWidth;
    private int mStartHeight;
    private float mStartAlpha;
    private int mStartBackgroundColor;
    private float mStartRotateX;
    private float mStartRotateY;

    private MyBehavior(Builder builder) {
        super(builder);
        targetX = builder.targetX;
        targetY = builder.targetY;
        targetWidth = builder.targetWidth;
        targetHeight = builder.targetHeight;
        targetBackgroundColor = builder.targetBackgroundColor;
        targetAlpha = builder.targetAlpha;
        targetRotateX = builder.targetRotateX;
        targetRotateY = builder.targetRotateY;

        targetByX = builder.targetByX;
        targetByY = builder.targetByY;
        targetByWidth = builder.targetByWidth;
        targetByHeight = builder.targetByHeight;
    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ViewBehavior);
        // Attributes that are absent default to the MAX_VALUE markers, including the by-offsets,
        // so from XML an offset takes effect only when it is given.
        targetX = arr.getDimensionPixelOffset(14, Integer.MAX_VALUE);
        targetY = arr.getDimensionPixelOffset(15, Integer.MAX_VALUE);
        targetWidth = arr.getDimensionPixelOffset(13, Integer.MAX_VALUE);
        targetHeight = arr.getDimensionPixelOffset(10, Integer.MAX_VALUE);

        targetByX = arr.getDimensionPixelOffset(8, Integer.MAX_VALUE);
        targetByY = arr.getDimensionPixelOffset(9, Integer.MAX_VALUE);
        targetByWidth = arr.getDimensionPixelOffset(7, Integer.MAX_VALUE);
        targetByHeight = arr.getDimensionPixelOffset(6, Integer.MAX_VALUE);
        targetBackgroundColor = arr.getColor(5,Integer.MAX_VALUE);
        targetAlpha = arr.getFloat(4,Float.MAX_VALUE);
        targetRotateX = arr.getFloat(11,Float.MAX_VALUE);
        targetRotateY = arr.getFloat(12,Float.MAX_VALUE);

        arr.recycle();
    }

    @Override
    void updateViewWithPercent(View child, float percentage) {
        super.updateViewWithPercent(child, percentage);

        // X and Y are computed as translations relative to the starting position, not as absolute
        // coordinates.
        float positionX = 0;
        if(targetX != Integer.MAX_VALUE){
            positionX = (targetX - mStartX) * percentage;
        }
        float positionY = 0;
        if(targetY != Integer.MAX_VALUE){
            positionY = (targetY - mStartY) * percentage;
        }
        // The new size is written straight into the layout params. The X translation is then
        // lowered by half the shrink or raised by half the growth; for example, width 200 to 100
        // at percentage 1 subtracts 50. That correction only reaches the view when an X target is
        // set, because translation is applied only then.
        if (targetWidth != Integer.MAX_VALUE) {
            float newWidth = mStartWidth + (targetWidth - mStartWidth) * percentage;
            child.getLayoutParams().width = (int) newWidth;
            positionX -= (mStartWidth - newWidth) / 2;
        }
        if (targetHeight != Integer.MAX_VALUE) {
            float newHeight = mStartHeight + (targetHeight - mStartHeight) * percentage;
            child.getLayoutParams().height = (int) newHeight;
            positionY -= (mStartHeight - newHeight) / 2;
        }
        if(targetX != Integer.MAX_VALUE) {
            child.setTranslationX(positionX);
        }
        if(targetY != Integer.MAX_VALUE) {
            child.setTranslationY(positionY);
        }
        if (targetAlpha != Float.MAX_VALUE) {
            child.setAlpha(mStartAlpha + (targetAlpha - mStartAlpha) * percentage);
        }
        // Colors are blended channel by channel with ArgbEvaluator. Blending is skipped when no
        // nonzero start color was recorded from a ColorDrawable background.
        if (targetBackgroundColor != Integer.MAX_VALUE && mStartBackgroundColor != 0) {
            child.setBackgroundColor((int) new ArgbEvaluator().evaluate(percentage, mStartBackgroundColor, targetBackgroundColor));
        }
        if(targetRotateX != Float.MAX_VALUE) {
            child.setRotationX(mStartRotateX + (targetRotateX - mStartRotateX) * percentage);
        }
        if(targetRotateY != Float.MAX_VALUE){
            child.setRotationY(mStartRotateY + (targetRotateY- mStartRotateY) * percentage);
        }
        // Needed because width and height were changed on the layout params directly. Without a
        // new layout pass the size change would not show.
        child.requestLayout();
    }

    @Override
    void prepare(CoordinatorLayout parent, View child, View dependency) {
        super.prepare(parent, child, dependency);
        // getX and getY include any current translation and are truncated to int.
        mStartX = (int) child.getX();
        mStartY = (int) child.getY();
        mStartWidth = child.getWidth();
        mStartHeight = child.getHeight();
        mStartAlpha = child.getAlpha();
        mStartRotateX = child.getRotationX();
        mStartRotateY = child.getRotationY();

        Drawable bgDrawable = child.getBackground();
        if (bgDrawable instanceof ColorDrawable) {
            mStartBackgroundColor = ((ColorDrawable) bgDrawable).getColor();
        }

        // Relative offsets are resolved into the absolute target fields. Once resolved, the target
        // is no longer MAX_VALUE, so later prepare calls keep the first result. From the Builder,
        // by-offsets default to 0, so an unset absolute target becomes the start value itself.
        if (targetWidth == Integer.MAX_VALUE && targetByWidth != Integer.MAX_VALUE) {
            targetWidth = child.getWidth() + targetByWidth;
        }
        if (targetHeight == Integer.MAX_VALUE && targetByHeight != Integer.MAX_VALUE) {
            targetHeight = child.getHeight() + targetByHeight;
        }
        if (targetX == Integer.MAX_VALUE && targetByX != Integer.MAX_VALUE) {
            targetX = mStartX + targetByX;
        }
        if (targetY == Integer.MAX_VALUE && targetByY != Integer.MAX_VALUE) {
            targetY = mStartY + targetByY;
        }
        if (Build.VERSION.SDK_INT > 16) { // 处理沉浸式,它不支持下面的布局,影响到Y的计算
            if (parent.getFitsSystemWindows()) {
                if (targetY != Integer.MAX_VALUE) {
                    Resources resources = parent.getContext().getResources();
                    // If the platform dimen cannot be found, 0 is added.
                    int resourceId = resources.getIdentifier("status_bar_height",
                                            "dimen", "android");
                    int result = 0;
                    if (resourceId > 0) {
                        result = resources.getDimensionPixelSize(resourceId);
                    }
                    targetY += result;
                }
            }
        }
    }

    /**
     * Builder defaults match the unset markers for every field except the by-offsets, which start
     * at 0.
     */
    public static class Builder extends PercentageViewBehavior.Builder<Builder> {
        public int targetX = Integer.MAX_VALUE;
        public int targetY = Integer.MAX_VALUE;
        public int targetWidth = Integer.MAX_VALUE;
        public int targetHeight = Integer.MAX_VALUE;
        public int targetByX;
        public int targetByY;
        public int targetByWidth;
        public int targetByHeight;
        public int targetBackgroundColor = Integer.MAX_VALUE;
        public float targetAlpha = Float.MAX_VALUE;
        public float targetRotateX = Float.MAX_VALUE;
        public float targetRotateY = Float.MAX_VALUE;

        @Override
        Builder getThis() {
            return this;
        }

        public Builder targetX(int targetX) {
            this.targetX = targetX;
            return this;
        }

        public Builder targetY(int targetY) {
            this.targetY = targetY;
            return this;
        }

        public Builder targetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
            return this;
        }

        public Builder targetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
            return this;
        }

        public Builder targetByX(int targetByX) {
            this.targetByX = targetByX;
            return this;
        }

        public Builder targetByY(int targetByY) {
            this.targetByY = targetByY;
            return this;
        }

        public Builder targetByWidth(int targetByWidth) {
            this.targetByWidth = targetByWidth;
            return this;
        }

        public Builder targetByHeight(int targetByHeight) {
            this.targetByHeight = targetByHeight;
            return this;
        }

        public Builder targetBackgroundColor(int targetBackgroundColor) {
            this.targetBackgroundColor = targetBackgroundColor;
            return this;
        }

        /**
         * Alpha and both rotations are taken as int and widened to float, so only whole values can
         * be set through this Builder.
         */
        public Builder targetAlpha(int targetAlpha) {
            this.targetAlpha = targetAlpha;
            return this;
        }

        public Builder targetRotateX(int targetRotateX) {
            this.targetRotateX = targetRotateX;
            return this;
        }

        public Builder targetRotateY(int targetRotateY) {
            this.targetRotateY = targetRotateY;
            return this;
        }

        public MyBehavior build() {
            return new MyBehavior(this);
        }
    }
}
