/*
 * Wraps each layout and scroll call of the grid manager in a try so RecyclerView keeps running
 * when the superclass throws; a failed scroll reports 0 pixels.
 */
package com.ss.android.ugc.core.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A drop-in replacement of {@link GridLayoutManager} that swallows exceptions thrown
 * while laying out children and {@link IndexOutOfBoundsException}s thrown while scrolling.
 */
public class SSGridLayoutManager extends GridLayoutManager {

    public SSGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SSGridLayoutManager(Context context, int spanCount,
                               int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * RecyclerView uses this signature when the layout manager class is named in XML attributes,
     * so it has to keep these four parameters.
     */
    public SSGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Whatever the superclass did before throwing stays as it is; nothing is retried,
            // rethrown or logged.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The return value is the distance actually scrolled; the 0 default on failure tells
        // RecyclerView that nothing moved.
        int measure = 0;
        try {
            measure = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }

        return measure;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int measure = 0;
        try {
            measure = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // ignore
        }

        return measure;
    }
}
