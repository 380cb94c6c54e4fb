/*
 * Turns touch gestures into left, right and up slide events on three RxJava subjects. Callers feed
 * every MotionEvent to onTouch, and the inner GestureDetector calls back into this listener.
 * onDown clears the state, then onScroll or onFling emits at most one slide per gesture, guarded
 * by slideConsumed. Left and right are swapped when the app layout is right-to-left.
 */
package com.ss.android.ugc.core.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.live.basegraph.GraphFacade;

import io.reactivex.subjects.PublishSubject;

public class SlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Computed once when the class loads; a 1920-pixel-tall screen gives 240 pixels.
     */
    private static final int upSlideThreshold = ResourceUtils.getScreenHeight() / 8;
    public final PublishSubject<Object> onLeftSlide = PublishSubject.create();
    public final PublishSubject<Object> onRightSlide = PublishSubject.create();
    public final PublishSubject<Object> onUpSlide = PublishSubject.create();
    GestureDetector gestureDetector = new GestureDetector(this);
    private float scrollX;
    private float scrollY;
    private boolean slideConsumed;

    private void reset() {
        slideConsumed = false;
        scrollX = 0;
        scrollY = 0;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        reset();
        return super.onDown(e);
    }

    public void onTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        if (!slideConsumed) {
            // The direction below comes from the sign of the accumulated scrollX, not from dx.
            float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
            if (Math.abs(dy) < 100 && Math.abs(dx) > 100 && Math.abs(velocityX) > 100) {
                slideConsumed = true;
                if (scrollX < 0) {
                    (RTLUtil.isAppRTL(GraphFacade.depends().context()) ? onLeftSlide : onRightSlide).onNext(e2);
                } else {
                    (RTLUtil.isAppRTL(GraphFacade.depends().context()) ? onRightSlide : onLeftSlide).onNext(e2);
                }
                // Only a horizontal fling returns true; after an up slide is emitted, false is
                // still returned.
                return true;
            } else if (-dy > upSlideThreshold) {
                slideConsumed = true;
                onUpSlide.onNext(e2);
            }
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        if (!slideConsumed) {
            // distanceX and distanceY are the previous position minus the current one. A finger
            // moving right makes scrollX negative, and one moving up makes scrollY positive.
            scrollX = scrollX + distanceX;
            scrollY = scrollY + distanceY;
            // A horizontal slide needs more than twice the vertical travel and over 250 pixels.
            // For example, scrollX -300 with scrollY 100 emits a right slide in a left-to-right
            // layout.
            if (Math.abs(scrollX) > Math.abs(scrollY) * 2 && Math.abs(scrollX) > 250) {
                slideConsumed = true;
                if (scrollX < 0) {
                    (RTLUtil.isAppRTL(GraphFacade.depends().context()) ? onLeftSlide : onRightSlide).onNext(e2);
                } else {
                    (RTLUtil.isAppRTL(GraphFacade.depends().context()) ? onRightSlide : onLeftSlide).onNext(e2);
                }
                return true;
            } else if (scrollY > upSlideThreshold) {
                slideConsumed = true;
                onUpSlide.onNext(e2);
            }
        }
        return false;
    }
}
