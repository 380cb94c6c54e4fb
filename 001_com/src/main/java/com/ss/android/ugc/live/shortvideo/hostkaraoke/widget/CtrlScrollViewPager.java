/*
 * A ViewPager whose swipe paging is switched on or off at runtime. When scrolling is off, both
 * touch hooks return false before reaching the pager logic, so touches pass through without
 * turning pages. The flag starts false, so paging stays blocked until setCanScroll(true) is
 * called.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.ies.uikit.rtl.RtlViewPager;

public class CtrlScrollViewPager extends RtlViewPager {

    /** 用于控制Viewpager是否可以滑动*/
    private boolean isCanScroll ;

    /**
     * Getter for property 'canScroll'.
     */
    public boolean isCanScroll() {
        return isCanScroll;
    }

    public CtrlScrollViewPager(Context context) {
        super(context);
    }

    /**
     * @param canScroll Value to set for property 'canScroll'.
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here keeps the pager from claiming the gesture from its children.
        if (!isCanScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the event, so it goes back up to the
        // parent views.
        if (!isCanScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public CtrlScrollViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
