/*
 * Routes gestures from a GestureLayout first to a replaceable delegate listener and, where the
 * delegate declines, to camera actions. For most callbacks a true result from the delegate ends
 * handling. Otherwise a double tap flips the camera, a single tap focuses, a horizontal scroll
 * pages through filters and a fling switches filter. Scroll and fling share the fraction field:
 * scrolls accumulate it, and a fling hands it to switchFilter and zeroes it. The constructor
 * attaches the view, and disAttachView clears its listener on destroy.
 */
package com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.defult;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.edit.view.infosticker.edit.GestureLayout;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.BaseGestureListener;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.IGesturePresenter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch.MoveEvent;
import com.ss.android.ugc.live.tools.edit.view.infosticker.gesture.multitouch.RotateGestureDetector;

public class DefaultGesturePresenter implements GestureLayout.OnGestureListener, IGesturePresenter {

    /**
     * Accumulated horizontal filter-scroll progress as a share of the view width, kept in [-1, 1]
     * by onScroll and reset to 0 after a fling.
     */
    private float fraction = 0f;

    public GestureLayout mView;
    /**
     * Starts as a no-op listener, so callbacks fall through to the camera behaviour until a real
     * delegate is set; the null checks below cover a null passed to the setter.
     */
    private BaseGestureListener delegateGestureListener = new BaseGestureListener.NoOpGestureListener();
    /**
     * While true, scroll and fling leave the filters alone, so a running filter switch animation
     * is not interrupted.
     */
    private boolean switchFilterAnimationRunning;
    /**
     * Minimum horizontal travel in pixels, taken from the platform's scaled paging touch slop,
     * before a scroll pages filters.
     */
    private int pagingTouchSlop;
    private CameraGestureListener cameraListener;

    public BaseGestureListener getDelegateGestureListener() {
        return delegateGestureListener;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public float getFraction() {
        return fraction;
    }

    @Override
    public void disAttachView() {
        mView.setOnGestureListener(null);
    }

    @Override
    public boolean onPointerDown() {
        if (delegateGestureListener == null) return false;
        return delegateGestureListener.onPointerDown();
    }

    @Override
    public boolean onPointerUp() {
        if (delegateGestureListener == null) return false;
        return delegateGestureListener.onPointerUp();
    }

    public void setDelegateGestureListener(BaseGestureListener delegateGestureListener) {
        this.delegateGestureListener = delegateGestureListener;
    }

    public void setSwitchFilterAnimationRunning(boolean running) {
        this.switchFilterAnimationRunning = running;
    }

    @Override
    public boolean onDoubleClick(MotionEvent event) {
        // The double tap is consumed in every case: if the delegate declines it, the camera flips
        // and the double tap callback is also sent.
        if (delegateGestureListener == null || !delegateGestureListener.onDoubleClick(event)) {
            cameraListener.switchFrontRearCamera();
            cameraListener.mobCameraDoubleTap();
        }
        return true;
    }

    @Override
    public void attachView(View view) {
        if (view instanceof GestureLayout) {
            this.mView = (GestureLayout) view;
            this.mView.setOnGestureListener(this);
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return delegateGestureListener != null && delegateGestureListener.onDown(event);
    }

    @Override
    public void onMoveEnd(MoveEvent moveEvent) {
        if (delegateGestureListener != null) {
            delegateGestureListener.onMoveEnd(moveEvent);
        }
    }

    @Override
    public boolean onMoveBegin(MoveEvent moveEvent, float distanceX, float distanceY) {
        return delegateGestureListener != null && delegateGestureListener.onMoveBegin(moveEvent, distanceX, distanceY);
    }

    @Override
    public boolean onMove(MoveEvent moveEvent) {
        return delegateGestureListener != null && delegateGestureListener.onMove(moveEvent);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling that the delegate declines switches the filter, using its velocity and the
        // scroll progress so far, then resets progress for the next swipe. While an animation runs
        // it returns false.
        if (delegateGestureListener == null || !delegateGestureListener.onFling(e1, e2, velocityX, velocityY)) {

            boolean b = !switchFilterAnimationRunning;
            if (b) {
                cameraListener.switchFilter(velocityX, fraction);
                fraction = 0;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        return delegateGestureListener != null && delegateGestureListener.onUp(event);
    }

    @Override
    public boolean onRotation(float rotation) {
        return delegateGestureListener != null && delegateGestureListener.onRotation(rotation);
    }

    @Override
    public boolean onRotationEnd(float focusX) {
        return delegateGestureListener != null && delegateGestureListener.onRotationEnd(focusX);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (delegateGestureListener == null || !delegateGestureListener.onSingleTapConfirmed(e)) {
            // A tap that the delegate declines focuses the camera at the tap, and the tap is
            // consumed either way.
            cameraListener.cameraFocus(e);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (delegateGestureListener != null && delegateGestureListener.onScroll(e1, e2, distanceX, distanceY)) {
            return true;
        } else {
            int absDxSrc = (int) Math.abs(e1.getX() - e2.getX());
            int absDySrc = (int) Math.abs(e1.getY() - e2.getY());

            // Distances are measured from the start event e1. Only clearly horizontal drags page
            // filters: dx must exceed both the slop and dy, and no switch animation may be
            // running.
            if (absDxSrc <= pagingTouchSlop || absDxSrc <= absDySrc || switchFilterAnimationRunning) {
                return false;
            } else {
                // distanceX is the step since the last scroll event, so progress accumulates; e.g.
                // a 108 px step on a 1080 px view adds 0.1, and a total past 1 stays at 1.
                fraction = fraction + distanceX / mView.getWidth();
                fraction = Math.min(fraction, 1);
                fraction = Math.max(fraction, -1);
                cameraListener.scrollToFilterViewPager(fraction);
                return true;
            }
        }
    }

    @Override
    public boolean onRotationBegin(RotateGestureDetector gesture) {
        return delegateGestureListener != null && delegateGestureListener.onRotationBegin(gesture);
    }

    @Override
    public boolean onScaleEnd(float distanceFocusChange) {
        // The camera hears every scale end, even when the delegate also handles it, but the
        // returned result reflects only the delegate.
        cameraListener.onScaleEnd(distanceFocusChange);
        return delegateGestureListener != null && delegateGestureListener.onScaleEnd(distanceFocusChange);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        if (delegateGestureListener != null && delegateGestureListener.onScaleBegin(scaleGestureDetector)) return true;
        return cameraListener.onScaleBegin(scaleGestureDetector);
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        boolean scale = delegateGestureListener != null && delegateGestureListener.onScale(scaleGestureDetector);
        if (scale)
            return true;
        // The camera gets the plain scale factor first and falls back to the detector overload
        // only when that returns false.
        boolean b = cameraListener.onScale(scaleGestureDetector.getScaleFactor());
        if (b) return true;
        return cameraListener.onScale(scaleGestureDetector);
    }

    public DefaultGesturePresenter(CameraGestureListener cameraListener, View view) {
        this.cameraListener = cameraListener;
        attachView(view);
        final ViewConfiguration configuration = ViewConfiguration.get(EnvUtils.graph().getLiveStreamService().getApplicationContext());
        pagingTouchSlop = configuration.getScaledPagingTouchSlop();
    }

    @Override
    public void bindProtectView(final View protectView) {
        if (protectView != null && mView != null) {
            // Posted so that the protect view's bottom is read later on the UI thread rather than
            // at call time, when it may not yet be laid out; nothing happens if either view is
            // null.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    mView.setProtectY(protectView.getBottom());
                }
            });
        }
    }
}
