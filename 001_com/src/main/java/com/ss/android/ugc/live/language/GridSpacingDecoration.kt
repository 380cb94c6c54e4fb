/*
 * Spaces the cells of a GridLayoutManager grid evenly: neighbouring columns share the gap by each
 * taking half, outer edges get none, and every row after the first gets the full gap above it.
 * Other layout managers get no offsets.
 */
package com.ss.android.ugc.live.language

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Integer division; an odd spacing such as 9 gives 4 per side, an 8 px gap between columns.
     */
    private val halfSpacing = spacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            val spanCount = layoutManager.spanCount
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)

            // With 2 spans and spacing 8, the left cell gets left 0 and right 4, and the right
            // cell gets left 4 and right 0, making an 8 px gap between them.
            outRect.left = if (spanIndex > 0) halfSpacing else 0
            outRect.right = if (spanIndex + spanSize < spanCount) halfSpacing else 0
            // Treats positions from spanCount onward as later rows, which holds only when each
            // item takes one span.
            outRect.top = if (position >= spanCount) spacing else 0
        }
    }
}
