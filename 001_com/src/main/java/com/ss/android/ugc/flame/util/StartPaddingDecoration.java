/*
 * Adds spacing between the items of a linear RecyclerView. In horizontal lists every item except
 * position 0 gets spacing on its left, and position 0 gets startPadding, which is 0 until
 * setStartPadding is called. In vertical lists every item, the first included, gets spacing on
 * top.
 */
package com.ss.android.ugc.flame.util;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StartPaddingDecoration extends RecyclerView.ItemDecoration {

    private int startPadding;
    private int spacing;
    private int orientation;

    public void setStartPadding(int startPadding) {
        this.startPadding = startPadding;
    }

    public StartPaddingDecoration(int orientation, int spacing) {
        this.orientation = orientation;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildPosition gives the view's position. An orientation other than the two
        // LinearLayoutManager constants leaves outRect untouched.
        int position = parent.getChildPosition(view);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (position != 0) {
                outRect.left = spacing;
            } else {
                outRect.left = startPadding;
            }
        } else if (LinearLayoutManager.VERTICAL == orientation) {

            outRect.top = spacing;
        }

    }
}
