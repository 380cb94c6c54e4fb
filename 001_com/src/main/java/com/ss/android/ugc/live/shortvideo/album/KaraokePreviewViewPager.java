/*
 * A ViewPager whose touch handling catches any Exception thrown by the standard implementation, so
 * a failing gesture is dropped instead of propagating out of the view.
 */
package com.ss.android.ugc.live.shortvideo.album;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class KaraokePreviewViewPager extends ViewPager {

    public KaraokePreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return super.canScroll(v, checkV, dx, x, y);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // Returning false means the pager does not take the event over from its children for
            // this gesture.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            // A failed event counts as not consumed.
            return false;
        }
    }
}
