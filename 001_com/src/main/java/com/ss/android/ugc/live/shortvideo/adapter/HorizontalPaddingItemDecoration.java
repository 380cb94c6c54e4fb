/*
 * Pads items horizontally: mLeft goes before the first item, mRight goes after the last, and each
 * inner edge gets half of mMiddle, so two neighbours add up to the middle gap.
 */
package com.ss.android.ugc.live.shortvideo.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalPaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeft;
    private int mRight;
    private int mMiddle;

    public HorizontalPaddingItemDecoration(int left, int right, int middle) {
        this.mLeft = left;
        this.mRight = right;
        this.mMiddle = middle;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            // The halves are truncated: a middle of 15 gives 7 per side, so the gap is 14. A
            // single item takes only this branch, so mRight is never applied to it.
            outRect.set(mLeft, 0, (int) (mMiddle * 1.0f / 2), 0);
        } else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.set((int) (mMiddle * 1.0f / 2), 0, mRight, 0);
        } else {
            outRect.set((int) (mMiddle * 1.0f / 2), 0, (int) (mMiddle * 1.0f / 2), 0);
        }
    }
}
