/*
 * A swipe-to-refresh layout that decides, gesture by gesture, whether to take touches away from a
 * banner ViewPager or from sideways moves, and tells listeners about two refresh moments.
 * dispatchTouchEvent resets the shared gesture state (anchors, active pointer, flags) on each
 * down, before the intercept and touch handlers read it. When setViewPager has supplied both
 * views, onInterceptTouchEvent leaves mostly horizontal swipes over the banner to the pager.
 * Otherwise, when the setting flag is on, it leaves any horizontal move past the slop alone.
 * onTouchEvent reports when refreshing starts and when a pull first crosses the threshold.
 */
package com.ss.android.ugc.live.feed.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.ies.uikit.refresh.I18nSwipeRefreshLayout;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class BannerSwipeRefreshLayout extends I18nSwipeRefreshLayout {

    /**
     * Set together with container by setViewPager; if either is null, the pager-aware branch of
     * onInterceptTouchEvent is skipped.
     */
    ViewPager viewPager;
    View container;
    private float downX;

    public interface ViewPagerBinder {
        void bindViewPagerAndContainer(ViewPager viewPager, View container);
    }

    public interface OnPullEnableRefreshListener{
        void onPullEnableRefresh();
    }

    public interface OnTouchUpToRefreshListener{
        void onTouchUpToRefresh();
    }

    private int touchSlop;
    private float downY;
    private int activePointerId;
    /**
     * Once true, every later move of the gesture is not intercepted; only the next down clears it.
     */
    private boolean horizontalDragging;
    /**
     * Result of the last threshold check, kept so the pull listener fires only on a change from
     * below the threshold to beyond it.
     */
    private boolean pullEnabled;
    /**
     * 64 dp in pixels, for example 192 px at density 3.
     */
    private float pullThreshold;

    private float lastY;

    private float lastX;
    private OnPullEnableRefreshListener pullEnableListener;
    private OnTouchUpToRefreshListener touchUpListener;
    /**
     * X of the down seen on the setting-flag path, used to measure horizontal travel on later
     * moves.
     */
    private float liveDownX;

    public void setOnPullEnableRefreshListener(OnPullEnableRefreshListener listener) {
        pullEnableListener = listener;
    }

    public void setOnTouchUpToRefreshListener(OnTouchUpToRefreshListener listener){
        touchUpListener = listener;
    }

    public BannerSwipeRefreshLayout(Context context) {
        super(context);
        initTouchConfig(context);
    }

    private void initTouchConfig(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        horizontalDragging = false;
        pullThreshold = getResources().getDisplayMetrics().density * 64;
    }

    /**
     * Halves the vertical travel of the active pointer since downY and compares it to
     * pullThreshold; at density 2 (128 px), a finger 300 px below the down point gives 150 > 128,
     * so true.
     */
    private boolean isPullingBeyondThreshold(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);

        final float y;
        // Any exception while reading the coordinate, such as for a pointer no longer in the
        // event, counts as not pulling.
        try {
             y = MotionEventCompat.getY(ev, pointerIndex);
        } catch (Exception e) {
            return false;
        }

        final float yDiff = (y - downY) * 0.5f;

        return yDiff > pullThreshold;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs before both intercept and touch handling, so each new gesture starts from fresh
        // anchors, the first pointer as active pointer, and cleared flags.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                lastX = downX;
                downY = ev.getY();
                lastY = downY;
                horizontalDragging = false;
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                pullEnabled = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshing state is read before super handles the event, so a switch to refreshing
        // caused by this event is seen and the listener is called once.
        boolean wasRefreshing = isRefreshing();
        boolean result = super.onTouchEvent(event);
        if (isRefreshing() && !wasRefreshing && touchUpListener != null) {
            touchUpListener.onTouchUpToRefresh();
        }
        // Checked on every event that reaches here, not only on moves.
        boolean pullEnabledNow = isPullingBeyondThreshold(event);
        if (pullEnabled != pullEnabledNow && pullEnabledNow && pullEnableListener != null) {
            pullEnableListener.onPullEnableRefresh();
        }
        pullEnabled = pullEnabledNow;
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (viewPager != null && container != null) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (horizontalDragging) {
                            return false;
                        }

                        // x and y come from the active pointer and are measured against
                        // lastX/lastY, which start at the down point and are moved below.
                        final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                        final float x = MotionEventCompat.getX(ev, pointerIndex);
                        final float xDiff = Math.abs(x - lastX);
                        final float y = MotionEventCompat.getY(ev, pointerIndex);
                        final float yDiff = Math.abs(y - lastY);

                        // A mostly horizontal swipe above the container's bottom is left to the ViewPager,
                        // except a rightward swipe while on the first page
                        if (!(x - lastX > 0 && viewPager.getCurrentItem() == 0)
                                && xDiff > touchSlop && xDiff * 0.5f > yDiff
                                && container.getBottom() > y) {
                            horizontalDragging = true;
                            return false;
                        }

                        // Small vertical moves are not intercepted: travel from lastY must reach
                        // touchSlop + 100 px, for example 116 px with a 16 px slop.
                        if (yDiff < touchSlop + 100) {
                            return false;
                        }

                        // Re-anchors lastX one slop to the side of the down point the finger is
                        // on; with downX 200, slop 16 and the finger at 250, lastX becomes 216.
                        if (x - downX > 0) {
                            lastX = downX + touchSlop;
                        } else {
                            lastX = downX - touchSlop;
                        }
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Cleared on up or cancel so the pull listener can fire again in the next
                        // gesture.
                        pullEnabled = false;
                        break;
                }
            } else if(SettingKeys2.LIVE_FOLLOW_GESTURE_OPT.getValue()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        MotionEvent e = MotionEvent.obtain(ev);
                        liveDownX = e.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Don't intercept once the finger has moved horizontally beyond the touch slop
                        float dX = Math.abs(ev.getX() - liveDownX);
                        if (dX > touchSlop) {
                            return false;
                        }
                        break;
                }
            }

            // Reached on down, up and cancel, and on moves that passed the checks above.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Don't intercept if the event can't be handled
            return false;
        }
    }

    /**
     * Both must be non-null to turn on the pager-aware interception; passing null for either turns
     * it off.
     */
    public void setViewPager(ViewPager viewPager, View container) {
        this.viewPager = viewPager;
        this.container = container;
    }

    public BannerSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchConfig(context);
    }
}
