/*
 * Spaces cells of a horizontal list, putting a fixed right gap after every cell and the same gap
 * before the view currently laid out at position 0.
 */
package com.ss.android.ugc.live.feed.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ss.android.ugc.core.utils.ResourceUtils

class CellSpacingDecoration(val cellSize: Int) : RecyclerView.ItemDecoration() {

    companion object {
        private val wideSpacing = ResourceUtils.dp2Px(24f)
        private val narrowSpacing = ResourceUtils.dp2Px(16f)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // For example, a cellSize of 3 gives 24dp gaps and a cellSize of 4 gives 16dp.
        val spacing = if (cellSize <= 3) wideSpacing else narrowSpacing
        outRect.set(if (parent.layoutManager?.findViewByPosition(0) == view) spacing else 0, 0, spacing, 0)
    }

}
