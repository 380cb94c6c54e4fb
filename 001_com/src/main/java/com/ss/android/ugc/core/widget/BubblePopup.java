/*
 * Holds the settings for one bubble popup shown against a target view. A Builder collects them
 * through chained setters, and build() copies every value into a new BubblePopup. The target is
 * held only through a WeakReference, so getTarget() can return null once the view is cleared or
 * when no reference was given. Settings left unset in the Builder arrive as 0, 0f, false or null.
 * Apart from the target and the bubble view, every setting is a public field, so code holding a
 * popup can still change it after build().
 */
package com.ss.android.ugc.core.widget;

import android.view.View;

import java.lang.ref.WeakReference;

public class BubblePopup {

    // Layout ID relative to target
    public int positionRelateToTarget;

    // 气泡距离 targe view t/r/b/l 间距
    public float marginToTarget;
    /**
     * Fractional align positions for the content and the target. This class only stores them and
     * never relates them to the int absolute variants below.
     */
    public float contentAlignPosition;

    public float targetAlignPosition;

    public int contentAbsoluteAlignPosition;

    public int targetAbsoluteAlignPosition;

    /**
     * Set only through the private constructor and never reassigned, so unlike the public fields
     * it cannot be replaced after build().
     */
    private View bubbleView;

    /**
     * Copied from the Builder's anchor(), and null unless that setter was called.
     */
    public View anchor;

    public String tag;

    public int targetAlignOffset;

    // How long can Bubble exists on screen
    public long showDuration;

    // Target View to set a bubble upon
    private WeakReference<View> targetRef;

    public boolean outsideTouchable;

    public boolean focusable;

    public View getAnchor() {
        return anchor;
    }

    public View getBubbleView() {
        return bubbleView;
    }

    public int getContentAbsoluteAlignPosition() {
        return contentAbsoluteAlignPosition;
    }

    public float getContentAlignPosition() {
        return contentAlignPosition;
    }

    public float getMarginToTarget() {
        return marginToTarget;
    }

    public int getPositionRelateToTarget() {
        return positionRelateToTarget;
    }

    public long getShowDuration() {
        return showDuration;
    }

    public String getTag() {
        return tag;
    }

    public int getTargetAbsoluteAlignPosition() {
        return targetAbsoluteAlignPosition;
    }

    public int getTargetAlignOffset() {
        return targetAlignOffset;
    }

    public float getTargetAlignPosition() {
        return targetAlignPosition;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isOutsideTouchable() {
        return outsideTouchable;
    }

    /**
     * Returns null both when no WeakReference was supplied and when the referenced view has
     * already been cleared.
     */
    public View getTarget() {
        return targetRef != null ? targetRef.get() : null;
    }

    /**
     * Private, so instances are made only through Builder.build(). Neither argument is checked for
     * null.
     */
    private BubblePopup(WeakReference<View> targetRef, View bubbleView) {
        this.targetRef = targetRef;
        this.bubbleView = bubbleView;
    }

    /**
     * Each build() call makes a new popup from the current values, so one Builder can be changed
     * and reused without touching popups already built. The bubble view is shared by reference,
     * not copied.
     */
    public static class Builder {
        private int positionRelateToTarget;
        private float marginToTarget;
        private float targetAlignPosition;
        private float contentAlignPosition;
        private int targetAbsoluteAlignPosition;
        private int contentAbsoluteAlignPosition;
        private int targetAlignOffset;
        /**
         * Stored as duration here but copied into the popup's showDuration field.
         */
        private long duration;
        private WeakReference<View> targetRef;
        private View bubbleView;
        private View anchorView;
        private boolean outsideTouchable;
        private boolean focusable;

        private String tag;

        public Builder(WeakReference<View> targetRef, View bubbleView) {
            this.targetRef = targetRef;
            this.bubbleView = bubbleView;
        }

        public Builder anchor(View anchor) {
            this.anchorView = anchor;
            return this;
        }

        public Builder marginToTarget(float margin) {
            marginToTarget = margin;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder positionRelateToTarget(int p) {
            positionRelateToTarget = p;
            return this;
        }

        public Builder showDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder targetAlignPosition(float position) {
            targetAlignPosition = position;
            return this;
        }

        public Builder contentAlignPosition(float position) {
            contentAlignPosition = position;
            return this;
        }

        public Builder targetAbsoluteAlignPosition(int position) {
            targetAbsoluteAlignPosition = position;
            return this;
        }

        public Builder contentAbsoluteAlignPosition(int position) {
            contentAbsoluteAlignPosition = position;
            return this;
        }

        public Builder targetAlignOffset(int offset) {
            targetAlignOffset = offset;
            return this;
        }

        public Builder outsideTouchable(boolean bool) {
            this.outsideTouchable = bool;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Copies the fields one by one. A new Builder field needs a matching line here, or its
         * value never reaches the popup.
         */
        public BubblePopup build() {
            BubblePopup pop = new BubblePopup(targetRef, bubbleView);
            pop.anchor = anchorView;
            pop.positionRelateToTarget = positionRelateToTarget;
            pop.showDuration = duration;
            pop.marginToTarget = marginToTarget;
            pop.contentAlignPosition = contentAlignPosition;
            pop.targetAlignPosition = targetAlignPosition;
            pop.contentAbsoluteAlignPosition = contentAbsoluteAlignPosition;
            pop.targetAbsoluteAlignPosition = targetAbsoluteAlignPosition;
            pop.targetAlignOffset = targetAlignOffset;
            pop.outsideTouchable = outsideTouchable;
            pop.focusable = focusable;
            pop.tag = tag;
            return pop;
        }
    }
}
