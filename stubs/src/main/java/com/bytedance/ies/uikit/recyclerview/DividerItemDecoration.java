// Stand-in for the uikit library's drawable divider decoration (not served by any registry).
package com.bytedance.ies.uikit.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private final Drawable divider;
    private final int orientation;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation, drawableRes, false, false);
    }

    public DividerItemDecoration(Context context, int orientation, int drawableRes, boolean showFirstDivider,
                                 boolean showLastDivider) {
        this.divider = drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        return orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (divider == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        int size = size();
        int before = position == 0 && showFirstDivider ? size : 0;
        int after = position < count - 1 || showLastDivider ? size : 0;
        if (orientation == VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && showFirstDivider) {
                    int bottom = child.getTop() - params.topMargin;
                    divider.setBounds(left, bottom - size, right, bottom);
                    divider.draw(c);
                }
                if (position < count - 1 || showLastDivider) {
                    int top = child.getBottom() + params.bottomMargin;
                    divider.setBounds(left, top, right, top + size);
                    divider.draw(c);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && showFirstDivider) {
                    int right = child.getLeft() - params.leftMargin;
                    divider.setBounds(right - size, top, right, bottom);
                    divider.draw(c);
                }
                if (position < count - 1 || showLastDivider) {
                    int left = child.getRight() + params.rightMargin;
                    divider.setBounds(left, top, left + size, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
