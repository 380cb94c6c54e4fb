/*
 * A ViewPager whose swipe paging is switched off until setCanScroll(true), since the flag defaults
 * to false.
 */
package com.ss.android.ugc.live.shortvideo.ksong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.ies.uikit.rtl.RtlViewPager;

public class CtrlScrollViewPager extends RtlViewPager {
    private boolean isCanScroll;

    public boolean isCanScroll() {
        return isCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public CtrlScrollViewPager(Context context) {
        super(context);
    }

    public CtrlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While disabled, it never intercepts, so children still receive touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isCanScroll ? false :  super.onInterceptTouchEvent(ev);
    }

    /**
     * While disabled, it leaves touches unconsumed and does not page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isCanScroll) return false;
        return super.onTouchEvent(event);
    }
}
