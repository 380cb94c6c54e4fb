/*
 * Adds horizontal spacing around RecyclerView items, converting the dp values once in the
 * constructor. Each item gets half the item spacing on both sides, so neighbours end up a full gap
 * apart. The first item's left side and the last item's right side use the edge spacing instead.
 */
package com.ss.android.ugc.core.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int edgeSpacing;
    private final int itemSpacing;

    public SpaceItemDecoration(int edgeSpacingDp, int itemSpacingDp) {
        this.edgeSpacing = ResourceUtils.dp2Px(edgeSpacingDp);
        this.itemSpacing = ResourceUtils.dp2Px(itemSpacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int left, right;
        left = right = itemSpacing / 2;
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A single item matches only this branch, so its right side keeps half the item spacing.
        if (pos == 0) {
            //first
            left = edgeSpacing;
        } else if (pos == parent.getAdapter().getItemCount() - 1) {
            //last
            right = edgeSpacing;
        }
        outRect.set(left, 0, right, 0);
    }
}
