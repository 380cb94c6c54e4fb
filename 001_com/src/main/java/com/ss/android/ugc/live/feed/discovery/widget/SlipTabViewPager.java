/*
 * A tab pager whose paging and swipe interception depend on commerce-service flags read afresh on
 * each event, and which also reports every touch to an optional gesture listener. With both flags
 * on, leftward drags are left to children while other drags may start paging; with the slip-tab
 * flag off, the pager neither intercepts nor handles touches.
 */
package com.ss.android.ugc.live.feed.discovery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.SlideGestureListener;

public class SlipTabViewPager extends NestedNoScrollViewPager {
    private float downX;
    SlideGestureListener moveGestureListener;

    public SlipTabViewPager(Context context) {
        super(context);
    }

    public SlipTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置触摸监听
     */
    public void setMoveGestureListener(SlideGestureListener moveGestureListener) {
        this.moveGestureListener = moveGestureListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees each event before normal dispatch, including events the pager then
        // declines to handle.
        if (moveGestureListener != null) {
            moveGestureListener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With slip tabs disabled the pager consumes no touches, so it cannot be swiped.
        if (!GraphProvider.combinationGraph().provideICommerceService().enableSlipTab()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (GraphProvider.combinationGraph().provideICommerceService().enableLeftSlidGotoH5()) {
            if (GraphProvider.combinationGraph().provideICommerceService().enableSlipTab()) {
                switch(ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = ev.getX();
                        break;
                    // Only leftward movement relative to the last non-leftward x is left to
                    // children; e.g. down at x=300, a move to 280 gives -20 and returns false,
                    // while a move to 320 gives 20, resets downX to 320 and falls through to the
                    // normal intercept check.
                    case MotionEvent.ACTION_MOVE:
                        float moveX = ev.getX() - downX;
                        if (moveX < 0) {
                            return false;
                        } else {
                            downX = ev.getX();
                        }
                        break;
                }
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        } else {
            // Without the left-slide flag, interception depends on the slip-tab flag alone.
            if (GraphProvider.combinationGraph().provideICommerceService().enableSlipTab()) {
                return super.onInterceptTouchEvent(ev);
            } else {
                return false;
            }
        }
    }
}
