/*
 * Adds bottom spacing under RecyclerView items. Its size is spaceDp converted to pixels.
 */
package com.ss.android.ugc.core.utils

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ss.android.ugc.boom.R

class SpaceItemDecoration2(private val spaceDp: Float = 8f) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only a tag equal to the Int 1 skips spacing; untagged views and other tag values get the
        // gap.
        if (view.getTag(R.id.ayo) != 1) {
            outRect.set(0, 0, 0, DisplayUtils.dp2Px(spaceDp))
        }
    }

    companion object
}
