/*
 * A GridLayoutManager that catches exceptions during layout and scrolling so they do not propagate
 * out of the RecyclerView. onLayoutChildren swallows any Exception. The two scroll methods turn an
 * IndexOutOfBoundsException into a scroll of 0 pixels, which tells RecyclerView that nothing
 * moved.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SSGridLayoutManager extends GridLayoutManager {
    
    public SSGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
    
    public SSGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SSGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When this throws, the layout pass ends part way, with nothing logged and no retry
            // here.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
