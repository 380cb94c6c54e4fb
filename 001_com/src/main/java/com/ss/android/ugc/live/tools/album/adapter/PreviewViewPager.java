/*
 * ViewPager for previews whose touch handling catches any Exception from the base class and
 * returns false instead. canScroll only delegates.
 */
package com.ss.android.ugc.live.tools.album.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PreviewViewPager extends ViewPager {
    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // After a caught exception this returns false, so the pager does not take over the
            // gesture.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // Here false means the event is reported as not consumed.
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }
}
