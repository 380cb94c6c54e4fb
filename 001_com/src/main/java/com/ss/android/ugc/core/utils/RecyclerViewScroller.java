/*
 * Scrolls a RecyclerView so the item at position sits at the top with offset 0. This works for
 * linear and staggered-grid layout managers, and for GridLayoutManager as a LinearLayoutManager
 * subclass. Negative positions and any other layout manager are ignored.
 */
package com.ss.android.ugc.core.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class RecyclerViewScroller {
    public static void scrollPositionToTop(RecyclerView recyclerView, int position) {
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }
}
