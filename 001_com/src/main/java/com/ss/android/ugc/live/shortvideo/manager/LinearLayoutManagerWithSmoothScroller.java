/*
 * A linear layout manager whose smooth scrolls stop with the target item aligned to the start edge
 * instead of the nearest edge. smoothScrollToPosition builds a new TopSnappedSmoothScroller for
 * each request, and that scroller asks the outer manager for the scroll direction.
 */
package com.ss.android.ugc.live.shortvideo.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends SSLinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // Defaults to vertical and not reversed.
        super(context, SSLinearLayoutManager.VERTICAL, false);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {

        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START brings the target's top to the list's top, even when the item is
            // already partly visible further down.
            return SNAP_TO_START;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager, so the direction follows its orientation and
            // reverseLayout setting.
            return LinearLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }
    }
}
