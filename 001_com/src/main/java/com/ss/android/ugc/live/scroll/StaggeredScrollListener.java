/*
 * Scroll listener for a staggered grid. On each scroll state change it asks the layout manager to
 * recompute span assignments when the view is near the top or bottom of the list. Other layout
 * managers are ignored, and the two position arrays are reused between calls.
 */
package com.ss.android.ugc.live.scroll;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

//瀑布流的错误处理
public class StaggeredScrollListener extends RecyclerView.OnScrollListener {

    private int[] firstPositions;
    private int[] lastPositions;
    private int threshold;

    /**
     * spanCount sizes both position arrays and also serves as the edge threshold.
     */
    public StaggeredScrollListener(int spanCount) {
        firstPositions = new int[spanCount];
        lastPositions = new int[spanCount];
        this.threshold = spanCount;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        try {
            StaggeredGridLayoutManager staggeredGridLayoutManager;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (!(manager instanceof StaggeredGridLayoutManager)) {
                return;
            }
            staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
            // Only the first span's entry is checked; with spanCount 3, a first visible position
            // of 0 to 2 counts as the top.
            if (firstPositions[0] < threshold) {
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
            // With spanCount 3 and 40 items, a last visible position of 37 or more counts as the
            // bottom.
            if (lastPositions[0] >= (staggeredGridLayoutManager.getItemCount() - threshold)) {
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        } catch (Exception ignored) {
        }

    }

}
