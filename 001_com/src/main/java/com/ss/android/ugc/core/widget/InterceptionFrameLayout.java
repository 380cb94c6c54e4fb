/*
 * Touch routing hinges on one flag read in onInterceptTouchEvent. While the flag is true the
 * layout claims each gesture from its first event, so the touches go to its own onTouchEvent and
 * its children see none of them. While it is false the FrameLayout's usual choice applies.
 */
package com.ss.android.ugc.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that, while interception is on (the default), keeps every touch from reaching
 * its children.
 */
public class InterceptionFrameLayout extends FrameLayout {

    private boolean interception = true;

    public InterceptionFrameLayout(Context context) {
        super(context);
    }

    public InterceptionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Turning it on in the middle of a gesture makes the next event intercepted, and the child
     * that held the gesture then receives ACTION_CANCEL.
     */
    public void setInterception(boolean interception) {
        this.interception = interception;
    }

    public boolean isInterception() {
        return interception;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interception || super.onInterceptTouchEvent(ev);
    }
}
