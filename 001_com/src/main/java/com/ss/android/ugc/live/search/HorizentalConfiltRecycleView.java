/*
 * Lets a RecyclerView take a touch gesture away from its children as soon as one move step runs
 * more sideways than vertical by more than the system touch slop. Every other case is left to
 * RecyclerView's own interception. onInterceptTouchEvent keeps the last seen position in downPoint
 * between events and compares each new move against it.
 */
package com.ss.android.ugc.live.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class HorizentalConfiltRecycleView extends RecyclerView {
    /**
     * Mutable coordinate pair; both instances are overwritten in place on each event rather than
     * replaced.
     */
    private static class TouchPoint {
        public float x;
        public float y;
    }

    TouchPoint downPoint = new TouchPoint();
    TouchPoint movePoint = new TouchPoint();
    /**
     * Slop in pixels, scaled for screen density. Every constructor fills it through initTouchSlop,
     * so it is set before any touch arrives.
     */
    private int touchSlop;

    private void initTouchSlop() {
        ViewConfiguration conf = ViewConfiguration.get(getContext());
        touchSlop = conf.getScaledTouchSlop();
    }

    public HorizentalConfiltRecycleView(Context context) {
        super(context);
        initTouchSlop();
    }

    public HorizentalConfiltRecycleView(Context context,
                                        AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public HorizentalConfiltRecycleView(Context context,
                                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                movePoint.x = ev.getX();
                movePoint.y = ev.getY();
                // Take over the gesture once it is more horizontal than vertical by more than the touch slop
                if ((Math.abs(movePoint.x - downPoint.x) - Math.abs(movePoint.y - downPoint.y)) > touchSlop) {
                    return true;
                }
                // Moving the reference point forward means each check covers only the step since
                // the previous move event, not the whole distance since the finger went down.
                downPoint.x = movePoint.x;
                downPoint.y = movePoint.y;
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                break;
            }
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
