/*
 * Scrolls a RecyclerView so the item at a given position sits flush with the top edge, using an
 * offset of zero.
 */
package com.bytedance.android.live.core.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class ScrollUtils {
    public static void scrollPositionToTop(RecyclerView recyclerView, int i) {
        // Negative positions are ignored. Layout managers other than linear or staggered grid ones
        // fall through both branches, so nothing scrolls.
        if (i >= 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so grids also take this branch.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
            }
        }
    }
}
