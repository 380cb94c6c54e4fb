/*
 * Adds horizontal gaps after each RecyclerView item: the last position gets endSpace on its right
 * and every other position gets middleSpace, while the first item gets a left gap only when
 * startSpace is positive.
 */
package com.ss.android.ugc.live.moment.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ss.android.ugc.core.utils.DisplayUtils

class SpaceItemDecoration(private val totalCount: Int,
                          private val middleSpace: Int = DisplayUtils.dp2Px(8f),
                          private val endSpace: Int = DisplayUtils.dp2Px(12f),
                          private val startSpace: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        var position = parent.getChildAdapterPosition(view)

        // A negative adapter position means the view has no current adapter position, so no
        // offsets are added.
        if (position < 0) {
            return
        }

        if (position == 0 && startSpace > 0) {
            outRect.left = startSpace
        }

        // totalCount must match the adapter size; with totalCount 5, position 4 gets endSpace and
        // positions 0 to 3 get middleSpace.
        if (position == totalCount - 1) {
            outRect.right = endSpace
        } else {
            outRect.right = middleSpace
        }
    }

    companion object
}
