/*
 * Spaces up to five fixed-width cells evenly across the screen, with an extra edge inset before
 * the first cell.
 */
package com.ss.android.ugc.live.feed.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ss.android.ugc.core.utils.ResourceUtils

class ScreenSpacingDecoration(val cellSize: Int) : RecyclerView.ItemDecoration() {

    companion object {
        private val screenWidth = ResourceUtils.getScreenWidth()
        private val edgePadding = ResourceUtils.dp2Px(17f)
        private val cellWidth = ResourceUtils.dp2Px(68f)
        private var maxSpanCount = 5
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, with a 1080px screen, 51px padding, 204px cells and a cellSize of 4:
        // (1080-102-816)/4 = 40, giving 20px on each side and 71px to the left of the first cell.
        val cellSpacing = (screenWidth - edgePadding * 2 - cellWidth * Math.min(cellSize, maxSpanCount)) /
                Math.min(cellSize, maxSpanCount)
        outRect.set(if (parent.layoutManager?.findViewByPosition(0) == view) {
            cellSpacing / 2 + edgePadding
        } else {
            cellSpacing / 2
        }, 0, cellSpacing / 2, 0)
    }
}
