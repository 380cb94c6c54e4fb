/*
 * Grid layout manager that measures its rows so that a RecyclerView with wrapped height can size
 * itself to its content. onMeasure takes the first item of each row, measures it through the
 * recycler, and adds the heights to the padding. If the total fits the offered height it sets that
 * size directly; otherwise measuring falls back to the GridLayoutManager logic.
 */
package com.alvabex.feature.fantasy.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MeasureGridLayoutManager extends GridLayoutManager{
    /**
     * Scratch buffer of width and height, filled by measureItemSize and reused for every row.
     */
    private int[] childSize = new int[2];
    /**
     * Copy of the column count, used to step from one row's first item to the next.
     */
    private int spanCount;

    public MeasureGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int totalHeight = paddingTop + paddingBottom;

        //如果所有子控件的高度和没有填满RecyclerView的高度，
        // 则将高度设置为RecyclerView的高度

        for (int i = 0; i < getItemCount(); i = i + spanCount) {
            try {
                measureItemSize(recycler, i,
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                        childSize);
            } catch (IndexOutOfBoundsException ignored) {
            }

            int childHeight = childSize[1];
            totalHeight += childHeight;
        }

        // If the rows fit and heightSpec's mode is EXACTLY, the height is raised to the full spec
        // size; otherwise the summed height is used.
        if (totalHeight <= height) {
            switch(widthMode) {
                case View.MeasureSpec.EXACTLY:
                    totalHeight = height;
            };
            setMeasuredDimension(width, totalHeight);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    /**
     * The widthSpec and heightSpec arguments are not read; sizing comes from
     * measureChildWithMargins and the item's own layout params.
     */
    private void measureItemSize(RecyclerView.Recycler recycler,
                                 int position, int widthSpec,  int heightSpec, int[] result) {

        View itemView = recycler.getViewForPosition(position);
        if (null != itemView) {
            // Decorated sizes include item decoration insets, and the margins are added on top.
            measureChildWithMargins(itemView, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (null != lp) {
                result[0] = getDecoratedMeasuredWidth(itemView)
                        + lp.leftMargin + lp.rightMargin;
                result[1] = getDecoratedMeasuredHeight(itemView)
                        + lp.bottomMargin + lp.topMargin;
                // The view goes back to the recycler so that measuring does not keep views out of
                // the pool.
                recycler.recycleView(itemView);
            }
        }

    }


}
