/*
 * Spaces the horizontal follower items: 16dp before the first, 8dp before each later one and 16dp
 * after the last. With three items the offsets are left 16, left 8, then left 8 plus right 16.
 */
package com.ss.android.ugc.live.follower.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.ugc.core.utils.ResourceUtils;

public class FollowerSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int count = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        // A single item hits this branch, so it gets only the left 16dp and no right margin.
        if (position == 0) {
            outRect.left = ResourceUtils.dp2Px(16);
        } else if (position == count - 1) {
            outRect.left = ResourceUtils.dp2Px(8);
            outRect.right = ResourceUtils.dp2Px(16);
        } else {
            outRect.left = ResourceUtils.dp2Px(8);
        }
    }
}
