/*
 * Turns a horizontal ViewPager into a vertical one. Incoming touch coordinates are swapped between
 * axes, scaled to the view size, so vertical swipes drive the horizontal paging logic. A page
 * transformer cancels each page's horizontal slide and moves it vertically instead. A flag lets
 * callers turn off both interception and scrolling, which passes all touches to the children.
 */
package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VerticalViewPager extends SSViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true in init. When false, onInterceptTouchEvent and onTouchEvent both return false,
     * so the pager neither steals touches nor scrolls.
     */
    private boolean enableViewPager;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // When PatchProxy reports a replacement, the call goes to accessDispatch and the normal
        // setup is skipped, so enableViewPager stays false.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11652, new Class[0], Void.TYPE);
        } else {
            // Passing true sets reverse drawing order for the pages. Edge glow is turned off
            // because ViewPager draws it on the left and right edges, which do not match vertical
            // swipes.
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(View.OVER_SCROLL_NEVER);
            this.enableViewPager = true;
        }
    }

    private MotionEvent swapTouchCoordinates(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 11653, new Class[]{MotionEvent.class}, MotionEvent.class)) {
            return (MotionEvent) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 11653, new Class[]{MotionEvent.class}, MotionEvent.class);
        }
        float width = (float) getWidth();
        float height = (float) getHeight();
        // Maps y to x and x to y in proportion to the view size. For a 1000x2000 view, (250, 1500)
        // becomes (750, 500), and applying the swap again returns (250, 1500). The event is
        // changed in place, and a zero width or height produces infinite or NaN coordinates.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 11654, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 11654, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Adds nothing to the parent's dispatch except the patch guard.
        return super.dispatchTouchEvent(ev);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 11655, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 11655, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (enableViewPager) {
            // The first swap lets the pager see vertical drags as horizontal. The second restores
            // the original coordinates, because when the pager does not intercept, the same event
            // object goes on to the children.
            boolean intercepted = super.onInterceptTouchEvent(swapTouchCoordinates(ev));
            swapTouchCoordinates(ev);
            return intercepted;
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 11656, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 11656, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // No swap back here, because the event is used by the pager itself.
        if (enableViewPager && super.onTouchEvent(swapTouchCoordinates(ev))) {
            return true;
        }
        return false;
    }

    /**
     * Takes effect from the next touch event; a gesture already in progress is not reset.
     */
    public void setEnableViewPager(boolean enable) {
        enableViewPager = enable;
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private VerticalPageTransformer() {
        }

        /**
         * position is the page's offset in page widths: 0 is the current page, and -1 or 1 are its
         * neighbours.
         */
        public void transformPage(View view, float position) {
            if (PatchProxy.isSupport(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 11657, new Class[]{View.class, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 11657, new Class[]{View.class, Float.TYPE}, Void.TYPE);
            } else if (position <= -1.0f) {
                view.setAlpha(0.0f);
            } else if (position < 1.0f) {
                view.setAlpha(1.0f);
                // The X shift cancels ViewPager's horizontal placement and the Y shift stacks
                // pages vertically. At position 0.5 a 1080x1920 page moves by -540 on X and 960 on
                // Y, so it appears half a page below the current one.
                view.setTranslationX(((float) view.getWidth()) * (-position));
                view.setTranslationY(((float) view.getHeight()) * position);
            } else {
                view.setAlpha(0.0f);
            }
        }
    }
}
