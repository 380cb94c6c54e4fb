/*
 * Separates RecyclerView rows with solid color bars. getItemOffsets reserves dividerHeight pixels
 * under every item except the adapter's last, and onDraw paints a rectangle of the current color
 * into each gap. The no-argument constructor uses the color #e9edf3 and a height of 20 pixels.
 * Setter changes show on the next layout or draw pass.
 */
package com.ss.android.ugc.flame.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    public int getColor() {
        return color;
    }

    private int color;

    public int getDividerHeight() {
        return dividerHeight;
    }

    private int dividerHeight = 20;

    private Paint dividerPaint = new Paint();

    public ColorDividerDecoration() {
        color = Color.parseColor("#e9edf3");
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public ColorDividerDecoration(int color, int dividerHeight) {
        this.color = color;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The color goes onto the shared paint on every pass, so a setColor call shows on the next
        // redraw.
        dividerPaint.setColor(color);
        int childCount = parent.getChildCount();
        // The last attached child gets no bar, which matches the last item having no gap reserved
        // below it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The bar starts under the child's bottom margin, spans the parent's inner width, and
            // is inset by the child's left and right margins.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            c.drawRect(left + params.leftMargin, top, right - params.rightMargin, bottom, dividerPaint);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: with 5 items, positions 0 to 3 get a bottom offset of dividerHeight and
        // position 4 gets none. This needs an adapter set and RecyclerView.LayoutParams on the
        // view.
        if (params.getViewLayoutPosition() + 1 != parent.getAdapter().getItemCount()) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }
}
