/*
 * Walks every position up to the target, summing decoration insets and adapter item widths, to
 * give the target item's left edge in list coordinates.
 */
package com.ss.android.ugc.live.follow.recommend.adapter.new_follow

/**
 * 计算第position个item左边缘距列表起点的距离：
 * 前面每个item的左间距 + 宽度 + 右间距，再加上该item自身的左间距
 */
class ItemLeftCalculator(private val adapter: NewFollowAdapter, private val itemDecoration: NewFollowItemDecoration) {
    fun getItemLeft(position: Int): Int {
        var left = 0
        var i = 0
        while (i <= position) {
            val rect = itemDecoration.getItemDecorationRect(i)
            val itemWidth = adapter.getItemWidth(i)
            // Example: first inset 12, width 100, right inset 4. Position 1 then gives 12 + 100 +
            // 4, plus its own left inset of 0, which is 116.
            left += if (position == i) {
                rect.left
            } else {
                rect.left + itemWidth + rect.right
            }
            if (i == position) {
                break
            }
            i++
        }
        return left
    }
}
