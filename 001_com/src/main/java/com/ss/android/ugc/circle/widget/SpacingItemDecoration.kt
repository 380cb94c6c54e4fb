/*
 * Sets horizontal gaps around RecyclerView items: the first item gets edgeSpace on its left, and
 * the item at totalCount - 1 gets edgeSpace on its right when edgeSpace is positive, while every
 * other item gets middleSpace on its right.
 */
package com.ss.android.ugc.circle.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ss.android.ugc.core.utils.ResourceUtils

class SpacingItemDecoration @JvmOverloads constructor(private val totalCount: Int, private val middleSpace: Int = ResourceUtils.dp2Px(8f), private val edgeSpace: Int = ResourceUtils.dp2Px(12f)) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // A negative position means the view has no adapter position, so the offsets from super
        // are left unchanged.
        if (pos < 0) return
        if (pos == 0 && edgeSpace > 0) {
            outRect.left = edgeSpace
        }

        // With totalCount 3 and the defaults, items 0 and 1 get 8dp on the right and item 2 gets
        // 12dp; if edgeSpace is 0, the last item falls back to middleSpace.
        if (pos == totalCount - 1 && edgeSpace > 0) {
            outRect.right = edgeSpace
        } else {
            outRect.right = middleSpace
        }
    }

    companion object
}
