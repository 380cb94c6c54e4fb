/*
 * RecyclerView decoration that adds a fixed gap before items: on the left in horizontal mode, and
 * above every item, the first included, in vertical mode. In horizontal mode the item at position
 * 0 gets startPadding instead, which is 0 until setStartPadding is called. Any other orientation
 * value adds no offset.
 */
package com.ss.android.ugc.live.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int orientation;
    private int startPadding;

    public void setStartPadding(int startPadding){
        this.startPadding = startPadding;
    }

    public SpacingItemDecoration(
            int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildPosition(view);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (adapterPosition != 0) {
                outRect.left = spacing;
            } else {
                outRect.left = startPadding;
            }
        } else if (LinearLayoutManager.VERTICAL == orientation) {
            outRect.top = spacing;
        }
    }
}
