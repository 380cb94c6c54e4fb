/*
 * On each ACTION_DOWN, aborts any fling still running in the CoordinatorLayout behavior attached
 * to this view, then dispatches the touch as usual. The scroller is reached by reflection through
 * a field named mScroller. If the view is not laid out in a CoordinatorLayout, has no behavior,
 * lacks the field, or the field cannot be read, the touch passes through unchanged.
 */
package com.ss.android.ugc.core.lightblock;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * An AppBarLayout whose fling stops as soon as it is touched again, so that a running fling does
 * not bounce the header back against the finger.
 */
public class FixBounceAppBarLayout extends AppBarLayout {

    public FixBounceAppBarLayout(Context context) {
        super(context);
    }

    public FixBounceAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super, so the scroller has already halted when the new gesture is handled.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void stopFling() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            return;
        }
        Object behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (behavior == null) {
            return;
        }
        // getDeclaredField sees only the fields declared on one class, so the loop climbs the
        // superclasses until it finds mScroller, stopping before Object.
        for (Class<?> c = behavior.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("mScroller");
                field.setAccessible(true);
                Object scroller = field.get(behavior);
                if (scroller instanceof OverScroller && !((OverScroller) scroller).isFinished()) {
                    ((OverScroller) scroller).abortAnimation();
                }
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (Exception e) {
                return;
            }
        }
    }
}
