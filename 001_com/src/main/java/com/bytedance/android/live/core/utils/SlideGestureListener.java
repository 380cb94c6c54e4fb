/*
 * Turns horizontal swipes into events on two subjects, at most once per gesture. Callers feed each
 * touch event to onTouch, which drives the internal GestureDetector. onDown clears the accumulated
 * scroll and the handled flag. After that, whichever of onScroll or onFling first passes its
 * thresholds emits an event and blocks the other until the next down. The side is mirrored when
 * the app uses right-to-left layout.
 */
package com.bytedance.android.live.core.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.android.live.uikit.util.RTLUtil;

import io.reactivex.subjects.PublishSubject;

public class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    private boolean slideHandled;
    private float totalDx;
    private float totalDy;
    GestureDetector detector = new GestureDetector(this);
    public final PublishSubject<Object> onLeftSlide = PublishSubject.create();
    public final PublishSubject<Object> onRightSlide = PublishSubject.create();

    private void resetState() {
        this.slideHandled = false;
        this.totalDx = 0.0f;
        this.totalDy = 0.0f;
    }

    public boolean onDown(MotionEvent motionEvent) {
        resetState();
        return super.onDown(motionEvent);
    }

    public void onTouch(MotionEvent motionEvent) {
        this.detector.onTouchEvent(motionEvent);
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (motionEvent == null || motionEvent2 == null || this.slideHandled) {
            return false;
        }
        float x = motionEvent2.getX() - motionEvent.getX();
        // A fling counts only if vertical travel is under 100, and both horizontal travel and
        // horizontal velocity exceed 100 in size. For example, dx 150, dy 40 and velocity 800
        // passes.
        if (Math.abs(motionEvent2.getY() - motionEvent.getY()) >= 100.0f || Math.abs(x) <= 100.0f || Math.abs(f) <= 100.0f) {
            return false;
        }
        this.slideHandled = true;
        // The side comes from totalDx, not from the fling's own dx. With no prior scroll, totalDx
        // is 0 and the else branch runs.
        if (this.totalDx < 0.0f) {
            (RTLUtil.isAppRTL(ResUtil.getContext()) ? this.onLeftSlide : this.onRightSlide).onNext(motionEvent2);
        } else {
            (RTLUtil.isAppRTL(ResUtil.getContext()) ? this.onRightSlide : this.onLeftSlide).onNext(motionEvent2);
        }
        return true;
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        if (motionEvent == null || motionEvent2 == null || this.slideHandled) {
            return false;
        }
        // GestureDetector reports distance as previous minus current position, so a finger moving
        // right makes totalDx negative, which fires onRightSlide in left-to-right layout.
        this.totalDx += f;
        this.totalDy += f2;
        // Fires once horizontal scroll is over 250 and more than twice the vertical. For example,
        // totalDx -300 with totalDy 100 passes, but -300 with 160 fails because 320 exceeds 300.
        if (Math.abs(this.totalDx) <= Math.abs(this.totalDy) * 2.0f || Math.abs(this.totalDx) <= 250.0f) {
            return false;
        }
        this.slideHandled = true;
        if (this.totalDx < 0.0f) {
            (RTLUtil.isAppRTL(ResUtil.getContext()) ? this.onLeftSlide : this.onRightSlide).onNext(motionEvent2);
        } else {
            (RTLUtil.isAppRTL(ResUtil.getContext()) ? this.onRightSlide : this.onLeftSlide).onNext(motionEvent2);
        }
        return true;
    }
}
