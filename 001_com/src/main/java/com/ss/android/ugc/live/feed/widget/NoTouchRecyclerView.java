/*
 * A RecyclerView whose onTouchEvent always returns false, so it never consumes touches itself.
 * Touches it does not take go back to its parent, while dispatch to its children is left
 * unchanged.
 */
package com.ss.android.ugc.live.feed.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoTouchRecyclerView extends RecyclerView {

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
