/*
 * Frame layout whose content can be dragged freely with a finger, shrinking as it moves down while
 * a black background fades. ViewDragHelper drives the drag through DragCallback, and computeScroll
 * carries any settle forward frame by frame. On release the content either springs back to full
 * size or zooms into the rectangle given by setZoomInfo, and then the stored end action runs.
 * setZoomInfo has to be called before any slide-out, because scaleOut reads both the zoom info and
 * the end action.
 */
package com.ss.android.ugc.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.ss.android.ugc.core.utils.StatusBarUtils2;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public class DragFrameLayout extends FrameLayout {

    private ViewDragHelper.Callback dragCallback = new DragCallback();
    /**
     * Built from the field above, so dragCallback must stay declared first or the helper would be
     * handed null.
     */
    private ViewDragHelper dragHelper = ViewDragHelper.create(this, dragCallback);
    private ZoomAnimationUtils.ZoomInfo zoomInfo;
    private boolean hasStatusBarOffset;
    /**
     * Run when the scale-out animation ends; it is set through setZoomInfo.
     */
    public Runnable zoomEndAction;

    @Override public void computeScroll() {
        super.computeScroll();
        // continueSettling returns true while a settle started by reset is still moving, so
        // another frame is requested until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void slideOut() {
        // Zooms the first child out the same way a released drag does.
        scaleOut(getChildAt(0));
    }

    @Override public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        /**
         * Any child may be grabbed.
         */
        @Override public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override public int clampViewPositionVertical(View child, int top, int dy) {
            // Scaling is done as a side effect of clamping, so every vertical drag step resizes
            // the view and fades the background. The position itself is never limited.
            scale(child, top);
            return top;
        }

        @Override public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Scale above 0.9 means the content moved down less than 5% of the layout height. With
            // height 1000, a top of 40 gives 0.92 and resets, while a top of 60 gives 0.88 and
            // zooms out.
            if (releasedChild.getScaleX() > 0.9) {
                reset(releasedChild);
            } else {
                scaleOut(releasedChild);
            }
            invalidate();
        }
    }

    private int alphaFromScale(float scaleTimes) {
        // Maps a scale in 0..1 to an alpha byte; 0.5 gives 127.
        return (int) (255 * scaleTimes);
    }

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Always claiming the event keeps the rest of the gesture coming here, so the helper sees
        // the moves and the release.
        return true;
    }

    private void setBackgroundAlpha(int alpha) {
        setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    public void reset(View child) {
        // The content settles back to the origin through computeScroll, its scale animates to 1,
        // and the background becomes fully opaque.
        dragHelper.settleCapturedViewAt(0, 0);
        child.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        setBackgroundAlpha(255);
    }

    public void scaleOut(View child) {
        // The child's own first child supplies the size to match against the zoom target, so the
        // child must be a ViewGroup with at least one child.
        View view = ((ViewGroup) child).getChildAt(0);

        float scaleXTo = 1.0f * zoomInfo.getWidth() / view.getWidth();
        float scaleYTo = 1.0f * zoomInfo.getHeight() / view.getHeight();
        // The larger ratio makes the inner view cover the target on both axes. An inner view of
        // 1000x2000 and a target of 200x300 give 0.2 and 0.15, so 0.2 is used.
        float scale = Math.max(scaleYTo, scaleXTo);
        int width = child.getWidth() / 2;
        int height = child.getHeight() / 2;
        int centerX = zoomInfo.getScreenX() + zoomInfo.getWidth() / 2;
        int centerY = zoomInfo.getScreenY() + zoomInfo.getHeight() / 2;
        // Placing the top-left at the target center minus half the child's size puts the child's
        // center on the target center, since the view scales about its center by default.
        float offsetX = centerX - width;
        float offsetY = centerY - height;

        if (hasStatusBarOffset) {
            // Only when hasStatusBarOffset is set, the status bar height is taken off to map the
            // screen position into this layout.
            offsetY -= StatusBarUtils2.getStatusBarHeight(getContext());
        }

        ViewPropertyAnimator animator = child.animate()
            .scaleX(scale)
            .scaleY(scale)
            .x(offsetX)
            .y(offsetY)
            .setDuration(200);
        // ViewPropertyAnimator.setUpdateListener needs API 19. Below that, the background keeps
        // its alpha during the zoom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Alpha is taken from the scale at the start, and the fade runs from that value down
            // to 0 as the fraction goes to 1.
            int finalAlpha = alphaFromScale(child.getScaleX());
            animator.setUpdateListener(animation -> {
                setBackgroundAlpha((int) (finalAlpha * (1f - animation.getAnimatedFraction())));
            });
        }
        animator.setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                zoomEndAction.run();
            }
        });

        animator.start();
    }

    public void scale(View child, int top) {
        int height = getHeight();
        int minD = height / 2;
        // top counts twice, and d is bounded between half and the full height. With height 1000, a
        // top of 100 gives ratio 0.8, and a top of 250 or more hits the 0.5 floor. Dragging upward
        // stays at 1.
        int d = Math.min(height, Math.max(minD, height - top * 2));
        float ratio = 1.0f * d / height;
        child.setScaleX(ratio);
        child.setScaleY(ratio);
        setBackgroundAlpha(alphaFromScale(ratio));
    }

    public void setZoomInfo(ZoomAnimationUtils.ZoomInfo zoomInfo, Runnable action,
      boolean hasStatusBarOffset) {
        this.zoomInfo = zoomInfo;
        this.zoomEndAction = action;
        this.hasStatusBarOffset = hasStatusBarOffset;
    }
}
