/*
 * Makes the horizontal pager page vertically by feeding its touch handling events whose x and y
 * are exchanged and scaled to the other axis. A page transformer cancels each page's horizontal
 * offset and moves it vertically instead. dispatchTouchEvent records the raw y and the current
 * page on down; on up it checks whether the finger moved past the touch slop on the first or last
 * page without changing page, and if so tells the boundary listeners. One flag turns off
 * interception, touch handling and boundary reports together.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.ies.uikit.viewpager.SSViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager that pages vertically: the horizontal ViewPager gets swapped touch coordinates and a
 * transformer moves the pages up and down. Listeners hear when the user pulls past the first or
 * the last page.
 */
public class VerticalViewPager extends SSViewPager {

    /**
     * Told when a drag goes beyond the first page (down) or the last page (up).
     */
    public interface PageChangeBoundaryListener {
        void scrollOnTop();

        void scrollOnBottom();
    }

    /**
     * As {@link PageChangeBoundaryListener}.
     */
    public interface f extends PageChangeBoundaryListener {
    }

    private final List<PageChangeBoundaryListener> boundaryListeners = new ArrayList<>();
    private final int touchSlop;
    private boolean enableViewPager;
    private float downY;
    private int downItem;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the smallest vertical distance in pixels that counts as a pull
        // at either end.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        enableViewPager = true;
    }

    public void addPageChangeBoundaryListener(PageChangeBoundaryListener listener) {
        if (listener != null && !boundaryListeners.contains(listener)) {
            boundaryListeners.add(listener);
        }
    }

    public void removePageChangeBoundaryListener(PageChangeBoundaryListener listener) {
        boundaryListeners.remove(listener);
    }

    /**
     * Both this and setScrollingEnabled set the same flag.
     */
    public void setEnableViewPager(boolean enable) {
        enableViewPager = enable;
    }

    public void setScrollingEnabled(boolean enabled) {
        enableViewPager = enabled;
    }

    public boolean isScrollingEnabled() {
        return enableViewPager;
    }

    private MotionEvent swapTouchCoordinates(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width <= 0 || height <= 0) {
            return ev;
        }
        // Each axis is mapped proportionally onto the other: on a 1080 by 1920 view, (0, 480)
        // becomes (270, 0). Applying the swap twice gives back the first coordinates.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The raw y is read before super, which may see swapped coordinates, so dy is measured on
        // the screen's vertical axis.
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = y;
            downItem = getCurrentItem();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP) {
            checkBoundary(y - downY);
        }
        return handled;
    }

    private void checkBoundary(float dy) {
        // A gesture that changed page is not a pull past an end, so it reports nothing.
        if (!enableViewPager || boundaryListeners.isEmpty() || getCurrentItem() != downItem) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // A positive dy means the finger moved down: with a slop of 24, a dy of 100 on page 0
        // reports scrollOnTop. The count > 0 check keeps an empty adapter out of the bottom test.
        if (dy > touchSlop && getCurrentItem() == 0) {
            for (PageChangeBoundaryListener listener : new ArrayList<>(boundaryListeners)) {
                listener.scrollOnTop();
            }
        } else if (dy < -touchSlop && count > 0 && getCurrentItem() == count - 1) {
            for (PageChangeBoundaryListener listener : new ArrayList<>(boundaryListeners)) {
                listener.scrollOnBottom();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableViewPager) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapTouchCoordinates(ev));
        // Swapping a second time restores the event's coordinates before it goes on to the
        // children.
        swapTouchCoordinates(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableViewPager && super.onTouchEvent(swapTouchCoordinates(ev));
    }

    /**
     * Cancels the pager's horizontal slide and offsets the pages vertically instead.
     */
    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages one full page away or more are hidden.
            if (position <= -1.0f || position >= 1.0f) {
                view.setAlpha(0.0f);
            } else {
                view.setAlpha(1.0f);
                // A translation X of width times -position undoes the pager's horizontal
                // placement, and a translation Y moves the page by the same fraction of its
                // height: at 0.5 the page sits half a height below.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(view.getHeight() * position);
            }
        }
    }
}
