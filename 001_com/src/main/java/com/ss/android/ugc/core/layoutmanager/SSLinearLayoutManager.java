/*
 * Wraps one layout hook and two scroll hooks of the support LinearLayoutManager in try/catch
 * blocks; the three constructors only forward to the matching superclass ones.
 */
package com.ss.android.ugc.core.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A drop-in replacement of {@link LinearLayoutManager} that swallows exceptions thrown while laying
 * out children and {@link IndexOutOfBoundsException}s thrown while scrolling.
 */
public class SSLinearLayoutManager extends LinearLayoutManager {

    public SSLinearLayoutManager(Context context) {
        super(context);
    }

    public SSLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This four-argument signature is the one RecyclerView looks up by reflection when a layout
     * manager is named in layout XML.
     */
    public SSLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catches any Exception but not Error, and nothing is logged or rethrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Reporting 0 tells RecyclerView that no distance was consumed; exceptions other than
            // IndexOutOfBoundsException still propagate.
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Same rule for vertical scrolling: 0 consumed pixels on an IndexOutOfBoundsException.
            return 0;
        }
    }
}
