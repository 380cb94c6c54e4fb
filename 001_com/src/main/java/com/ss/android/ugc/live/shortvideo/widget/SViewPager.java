package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.ies.uikit.viewpager.SSViewPager;

/**
 * The camera's filter pager: swiping between filters can be switched off with setCanScroll, in which
 * case touches pass through to what lies behind it.
 */
public class SViewPager extends SSViewPager {

    /**
     * Gets a single tap on the camera preview at view coordinates (x, y); true if it was handled.
     */
    public interface OnSingleTapListener {
        boolean singleTap(float x, float y);
    }

    private boolean canScroll = true;

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
