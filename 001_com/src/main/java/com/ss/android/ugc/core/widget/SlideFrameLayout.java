/*
 * Lets the user drag the first child sideways with a ViewDragHelper, clamped between 0 and the
 * layout width with its top fixed, and reports left divided by width to listeners as the slide
 * offset. On release the child settles either fully to the right or back to 0. computeScroll
 * drives each settling frame and tells listeners whether settling goes on. Capture and touch
 * handling work only while slideable and allowSlide are both true and a child exists, and
 * dispatchDraw paints a separately supplied previous view behind the children with a parallax
 * shift.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A container whose content can be dragged to the right to leave the screen. While dragging,
 * listeners hear how far the content has moved (0 at rest, 1 fully out), and the previous screen
 * can be drawn beneath it with {@link #offsetPreviousSnapshot}.
 */
public class SlideFrameLayout extends FrameLayout {

    public interface SlidingListener {
        /**
         * The drag state: 0 idle, 1 dragging, 2 settling.
         */
        void onSlideStateChanged(int newState);

        void continueSettling(View panel, boolean settling);

        void onPanelSlide(View panel, float slideOffset);
    }

    private static final float CLOSE_THRESHOLD = 0.4f;
    private static final float PREVIOUS_PARALLAX = 1f / 3f;

    private final List<SlidingListener> slidingListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final float minFlingVelocity;
    private boolean slideable = true;
    private boolean allowSlide = true;
    private boolean defaultDisallowIntercept = true;
    private View slidingView;
    private float slideOffset;
    private View previousSnapshot;
    private float previousOffset;
    private int previewOffsetY;

    public SlideFrameLayout(Context context) {
        this(context, null);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        // The fling threshold is 400 dp per second in pixels, for example 1200 px/s at a density
        // of 3. It serves both as the helper's minimum velocity and as the close test in
        // onViewReleased.
        minFlingVelocity = 400 * getResources().getDisplayMetrics().density;
        dragHelper.setMinVelocity(minFlingVelocity);
    }

    public void addSlidingListener(SlidingListener listener) {
        if (listener != null && !slidingListeners.contains(listener)) {
            slidingListeners.add(listener);
        }
    }

    public void removeSlidingListener(SlidingListener listener) {
        slidingListeners.remove(listener);
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    public boolean isSlideable() {
        return slideable;
    }

    public void setAllowSlide(boolean allowSlide) {
        this.allowSlide = allowSlide;
    }

    /**
     * With false, children cannot stop this layout from taking over a sideways drag.
     */
    public void setDefaultDisallowIntercept(boolean defaultDisallowIntercept) {
        this.defaultDisallowIntercept = defaultDisallowIntercept;
    }

    public void setPreviewOffsetY(int previewOffsetY) {
        this.previewOffsetY = previewOffsetY;
        invalidate();
    }

    /**
     * Draws previousView beneath the content, moved in from the left as the content slides out.
     * A null view, or an offset of 0, draws nothing.
     */
    public void offsetPreviousSnapshot(View previousView, float percent, View shadow) {
        previousSnapshot = previousView;
        // The percent is clamped to 0..1, and dispatchDraw skips the snapshot at exactly 0 or
        // exactly 1.
        previousOffset = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    private boolean canSlide() {
        return slideable && allowSlide && getChildCount() > 0;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When the flag is false, requests from children are dropped, so this layout keeps seeing
        // moves in onInterceptTouchEvent and can still start a slide.
        if (defaultDisallowIntercept) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSlide()) {
            // Cancelling resets the helper, so a gesture tracked before sliding was turned off
            // does not carry on later.
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSlide()) {
            return super.onTouchEvent(event);
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns whether it is still settling. The
        // listener list is copied so that a listener may remove itself during the callback.
        boolean settling = dragHelper.continueSettling(true);
        for (SlidingListener listener : new ArrayList<>(slidingListeners)) {
            listener.continueSettling(slidingView, settling);
        }
        if (settling) {
            // Posting an invalidate for the next frame makes computeScroll run again, until
            // settling ends.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (previousSnapshot != null && previousOffset > 0f && previousOffset < 1f) {
            int width = getWidth();
            int save = canvas.save();
            // The previous view starts a third of the width to the left and reaches 0 as the
            // offset nears 1: a width of 1080 and an offset of 0.25 give -360 * 0.75 = -270 px.
            float left = -width * PREVIOUS_PARALLAX * (1f - previousOffset);
            canvas.translate(left, previewOffsetY);
            previousSnapshot.draw(canvas);
            canvas.restoreToCount(save);
        }
        // Drawing the snapshot before the children leaves it beneath the sliding content.
        super.dispatchDraw(canvas);
    }

    private void dispatchSlide(View panel, float offset) {
        slideOffset = offset;
        for (SlidingListener listener : new ArrayList<>(slidingListeners)) {
            listener.onPanelSlide(panel, offset);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return canSlide() && child == getChildAt(0);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            slidingView = capturedChild;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero horizontal range lets the helper begin a horizontal drag even over
            // clickable children.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Returning the current top keeps the child from moving vertically.
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int width = getWidth();
            // A zero width gives offset 0 instead of a division by zero; left 540 of a width of
            // 1080 gives 0.5.
            dispatchSlide(changedView, width == 0 ? 0f : (float) left / width);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Closes on a rightward fling above the threshold, or when not moving left and past 40
            // percent. An offset of 0.5 with xvel -100 returns to 0, while an offset of 0.3 with
            // xvel 1500 against a 1200 px/s threshold closes.
            boolean close = xvel > minFlingVelocity || (xvel >= 0 && slideOffset > CLOSE_THRESHOLD);
            dragHelper.settleCapturedViewAt(close ? width : 0, releasedChild.getTop());
            // Invalidating starts the computeScroll loop that animates the settle.
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SlidingListener listener : new ArrayList<>(slidingListeners)) {
                listener.onSlideStateChanged(state);
            }
        }
    }
}
