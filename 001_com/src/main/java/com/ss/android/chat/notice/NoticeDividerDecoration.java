/*
 * Draws a horizontal divider under RecyclerView children, painted over the item content. The
 * decoration is built from a drawable resource and can then be given a left inset and a banner
 * flag. drawVertical reads both settings on every draw pass, so changing them takes effect at the
 * next redraw.
 */
package com.ss.android.chat.notice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NoticeDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * divider实际占用的始位置
     */
    private int startPosition = 1;
    private boolean hasBanner;
    private int leftMargin;

    public void hasBannerOnOnePosition(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    protected Drawable divider;

    /**
     * The divider drawable comes straight from resId; the styled attribute array is only obtained
     * and then recycled.
     */
    public NoticeDividerDecoration(Context ctx, int resId) {
        TypedArray a = ctx.obtainStyledAttributes(ATTRS);
        divider = ctx.getResources().getDrawable(resId);
        a.recycle();
    }


    public void drawVertical(Canvas c,
                             RecyclerView parent) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // The range stops before the last child. For example, with 5 attached children, dividers
        // go under children 1, 2 and 3 only.
        for (int i = startPosition; i < childCount - 1; i += 1) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            // The bounds span one pixel less than the intrinsic height, e.g. top 200 with height 2
            // gives bottom 201.
            int bottom = top + divider.getIntrinsicHeight() - 1;

            // With the banner flag set, dividers start at the RecyclerView's left edge, ignoring
            // both padding and leftMargin.
            int tempLeft = startPosition == 1 && this.hasBanner ? 0 : left;
            divider.setBounds(tempLeft, top, right, bottom);
            divider.draw(c);
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

}
