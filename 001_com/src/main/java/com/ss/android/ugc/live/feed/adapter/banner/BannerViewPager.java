/*
 * ViewPager that turns off nested no-scroll support on the nearest enclosing
 * NestedNoScrollViewPager while the user drags a banner. It restores the parent's earlier value
 * when the gesture ends or a page settles. parentState holds that earlier value between the
 * disable and enable steps. enableParent records which step ran last, so neither step repeats
 * within a gesture.
 */
package com.ss.android.ugc.live.feed.adapter.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.bytedance.ies.uikit.rtl.RtlViewPager;
import com.ss.android.ugc.live.feed.discovery.widget.NestedNoScrollViewPager;

public class BannerViewPager extends RtlViewPager {
    private boolean enableParent;
    private MotionEvent lastEv;
    private Boolean parentState;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    /**
     * Walks up the parent chain starting at this view and returns null when no
     * NestedNoScrollViewPager encloses it.
     */
    private NestedNoScrollViewPager getParentViewPager() {
        ViewParent parent = this;
        while (parent != null && !(parent instanceof NestedNoScrollViewPager)) {
            parent = parent.getParent();
        }
        return (NestedNoScrollViewPager) parent;
    }

    private void enableParent() {
        if (!enableParent) {
            enableParent = true;
            NestedNoScrollViewPager parent = getParentViewPager();
            if (parent != null && parentState != null) {
                parent.supportNestViewPagerNoScroll(parentState);
                parentState = null;
            }
        }
    }

    public void onPageSelected() {
        // If a touch is still in progress, the parent stays disabled. Otherwise the restore is
        // posted so it runs after the selection callback returns.
        if (lastEv == null || lastEv.getAction() == MotionEvent.ACTION_CANCEL || lastEv.getAction() == MotionEvent.ACTION_UP) {
            post(() -> enableParent());
        }
    }

    private void disableParent() {
        // Acts only with more than one child page. The parent's original value is saved just once,
        // so a repeated disable before an enable cannot overwrite it.
        if (getChildCount() > 1 && enableParent) {
            enableParent = false;
            NestedNoScrollViewPager parent = getParentViewPager();
            if (parent != null) {
                if (parentState == null) {
                    parentState = parent.isSupportNestViewPagerNoScroll();
                }
                parent.supportNestViewPagerNoScroll(false);
            }
        }
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            disableParent();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (ret) {
                disableParent();
            }
        } else {
            enableParent();
        }
        lastEv = ev;
        return ret;
    }
}
