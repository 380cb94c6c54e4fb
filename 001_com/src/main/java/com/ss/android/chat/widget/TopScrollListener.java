/*
 * A RecyclerView scroll listener that calls onTop when the list settles at its top. At
 * construction it records a layout type code based on the list's layout manager. Each onScrolled
 * then stores the first visible adapter position, using the lowest first-visible position across
 * spans for staggered grids. onScrollStateChanged reads that stored value when scrolling goes
 * idle. Subclasses supply onTop.
 */
package com.ss.android.chat.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class TopScrollListener extends RecyclerView.OnScrollListener implements OnTopListener {

    public void onTopAction() {
        onTop();
    }

    /**
     * Returns the smallest value in a non-empty array; an empty array throws on positions[0]. For
     * {3, 1, 2}, min starts at 3, stays 3, drops to 1, and the 2 is replaced by the current min,
     * so 1 is returned.
     */
    private int findMinPosition(int[] positions) {
        int min = positions[0];
        for (int position : positions) {
            if (position >= min) {
                position = min;
            }
            min = position;
        }

        return min;
    }

    /**
     * Binds to the layout manager the RecyclerView has now. A manager set later is not seen, and a
     * null manager takes the exception branch.
     */
    public TopScrollListener(RecyclerView recyclerView) {
        super();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(this.layoutType == 0) {
            if((layoutManager instanceof LinearLayoutManager)) {
                this.layoutType = 1;
            }
            else if((layoutManager instanceof GridLayoutManager)) {
                this.layoutType = 2;
            }
            else if(!(layoutManager instanceof StaggeredGridLayoutManager)) {
                // Any other layout manager type fails construction at once instead of failing
                // later in onScrolled.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
            else {
                this.layoutType = 3;
            }
        }
    }

    @Override  // android.support.v7.widget.RecyclerView$OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This is the number of child views currently attached, not the adapter's item count, so
        // an empty list never triggers onTop.
        int itemCount = recyclerView.getLayoutManager().getChildCount();
        this.scrollState = newState;
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so onTop runs only after scrolling has
        // stopped.
        if(itemCount > 0 && this.scrollState == 0) {
            // firstVisiblePosition is updated only in onScrolled. It keeps its default 0 until the
            // first scroll callback, so going idle before any scroll counts as being at the top.
            if(this.firstVisiblePosition != 0) {
                return;
            }

            this.onTopAction();
        }
    }

    @Override  // android.support.v7.widget.RecyclerView$OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        switch(this.layoutType) {
            case 1: {
                this.firstVisiblePosition = ((LinearLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
                break;
            }
            case 2: {
                this.firstVisiblePosition = ((GridLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
                break;
            }
            case 3: {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)mLayoutManager;
                // The array is created once, sized to the span count at first use, and reused for
                // each later scroll callback.
                if(this.staggeredPositions == null) {
                    this.staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }

                staggeredGridLayoutManager.findFirstVisibleItemPositions(this.staggeredPositions);
                this.firstVisiblePosition = this.findMinPosition(this.staggeredPositions);
            }
        }
    }

    /**
     * Last first visible adapter position seen in onScrolled; the smallest across spans for
     * staggered grids.
     */
    private int firstVisiblePosition;
    /**
     * Layout type code: 0 before the constructor assigns it, 1 for linear, 2 for grid, 3 for
     * staggered grid. onScrolled switches on it.
     */
    protected int layoutType;
    private int[] staggeredPositions;
    private int scrollState;
}
