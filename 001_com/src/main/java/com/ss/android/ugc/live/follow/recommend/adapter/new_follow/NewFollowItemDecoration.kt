/*
 * Gives the new follow list its horizontal insets: 12 dp before the first item, 4 dp after each
 * item, and a computed trailing inset after the last one. getItemOffsets stores each rect it sets
 * in a sparse array. getItemDecorationRect returns these stored rects for ItemLeftCalculator to
 * measure positions, and falls back to the same defaults for positions not yet laid out.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.View
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.setting.SettingKeys

class NewFollowItemDecoration(private val adapter: NewFollowAdapter) : RecyclerView.ItemDecoration() {
    private val smallGap: Int
        get() = ResourceUtils.dp2Px(4f)
    private val largeGap: Int
        get() = ResourceUtils.dp2Px(12f)

    //item的间隔
    val offset: Int
        get() = largeGap

    private val itemRects = SparseArray<Rect>()

    private fun isFirst(position: Int): Boolean = (position == 0)

    private fun isLast(position: Int): Boolean = (position == adapter.itemCount - 1)

    /**
     * @param position item的位置
     * @return 已记录的间隔，未记录时按默认间隔生成
     */
    fun getItemDecorationRect(position: Int): Rect {
        val left = if (position == 0) ResourceUtils.dp2Px(12f) else 0
        val right = ResourceUtils.dp2Px(4f)
        // Stored rects come from the last layout pass, so a last-item inset reflects the item
        // count and widths at that time.
        return if (itemRects.get(position) == null) Rect(left, 0, right, 0) else itemRects.get(position)
    }

    /**
     * 最后一个item的右间距：按item滑动时，使最后两个item（含间距）恰好占满RecyclerView的宽度
     */
    private fun lastItemOffset(view: RecyclerView): Int {
        // Example at density 1: a 360 px list whose last two items are 150 wide gives 12 + 150 + 4
        // + 150 = 316, so the inset is 44. A result of zero or less falls back to smallGap, as do
        // a disabled setting, a shown load-more item and a single item.
        var lastOffset = smallGap
        if (!SettingKeys.NEW_FOLLOW_SLIDE_BY_ITEM.value) {

        } else if (adapter.isShowLoadMoreItem) {

        } else {
            if (adapter.getItemCount() > 1) {
                var left = offset + adapter.getItemWidth(adapter.itemCount - 1 - 1) + smallGap
                left += adapter.getItemWidth(adapter.itemCount - 1)
                lastOffset = view.width - left
                if (lastOffset <= 0) {
                    lastOffset = smallGap
                }
            }
        }
        return lastOffset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The layout position is used rather than the adapter position, so insets follow what is
        // currently laid out.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(
                if (isFirst(position)) largeGap else 0,
                0,
                if (isLast(position)) lastItemOffset(parent) else smallGap,
                0
        )
        // A copy is stored because RecyclerView reuses outRect between calls.
        itemRects.put(position, Rect(outRect))
    }

    companion object
}
