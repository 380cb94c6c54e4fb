/*
 * A pull-to-refresh layout that lets a ViewPager banner inside it take horizontal swipes. Until
 * setViewPager supplies the pager and its container, touches go straight to the parent layout.
 * After that, onInterceptTouchEvent records the down point and judges each move. A pager swipe is
 * never intercepted, and a long enough vertical move is handed to the parent's refresh handling.
 * The touchSlop set in init scales both thresholds.
 */
package com.ss.android.ugc.live.feed.banner.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BannerSwipeRefreshLayout extends I18nSwipeRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BannerSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public BannerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 12253, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 12253, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        try {
            if (viewPager == null || viewPagerContainer == null) {
                return super.onInterceptTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = downX = ev.getX();
                    lastY = downY = ev.getY();
                    // A new gesture clears the pager-drag flag left by an earlier one.
                    isDragging = false;
                    activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once a move has been judged a pager swipe, later moves in the same gesture
                    // return false without being checked again.
                    if (!isDragging) {
                        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                        final float x = MotionEventCompat.getX(ev, pointerIndex);
                        final float dx = Math.abs(x - lastX);
                        final float y = MotionEventCompat.getY(ev, pointerIndex);
                        final float dy = Math.abs(y - lastY);

                        // Unless this is a horizontal swipe over the pager, only a long vertical move
                        // reaches the refresh layout; a horizontal swipe is left to the pager.
                        if ((x - lastX > 0 && viewPager.getCurrentItem() == 0)
                                || !(dx > touchSlop) || !(0.5f * dx > dy) || !(viewPagerContainer.getBottom() > y)) {
                            // With a slop of 16 px, a non-pager move must reach a vertical delta
                            // of 116 px before the parent sees it.
                            if (dy < touchSlop + 100) {
                                return false;
                            }
                            // The horizontal reference moves to one slop from the down point, on
                            // the side the finger has moved, and the vertical reference moves to
                            // here, so the next check measures from these points.
                            lastX = x - downX > 0 ? downX + touchSlop : downX - touchSlop;
                            lastY = y;
                            break;
                        }
                        isDragging = true;
                    }
                    return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is not intercepted.
            return false;
        }
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 12252, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 12252, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The paging slop is scaled for screen density.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        isDragging = false;
    }

    public void setViewPager(ViewPager pager, View container) {
        this.viewPager = pager;
        this.viewPagerContainer = container;
    }

    ViewPager viewPager;
    View viewPagerContainer;

    private int touchSlop;
    private boolean isDragging;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private int activePointerId;

    public interface ViewPagerBinder {
        void bindViewPagerAndContainer(ViewPager pager, View container);
    }
}
