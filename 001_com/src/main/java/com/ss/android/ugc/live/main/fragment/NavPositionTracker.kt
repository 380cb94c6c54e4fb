/*
 * Keeps the index of the tab whose id is 12 and classifies a nav position against it.
 * initOneDrawPosition must run before getNavChangeMode, or the index stays -1.
 */
package com.ss.android.ugc.live.main.fragment

import com.ss.android.ugc.live.main.tab.model.TabItem

object NavPositionTracker {
  private const val SHORT_VIDEO_ID = 12

  private var oneDrawPosition = -1

  fun initOneDrawPosition(list: List<TabItem>) {
    // Stays -1 when no tab has that id.
    oneDrawPosition = findPositionById(list, SHORT_VIDEO_ID)
  }

  private fun findPositionById(list: List<TabItem>, id: Int): Int {
    for ((index, value) in list.withIndex()) {
      if (value.id == id) {
        // With duplicate ids, the first match wins.
        return index
      }
    }
    return -1
  }

  /**
   * @param position 切换的tab的位置
   * @return position为oneDrawPosition前一个时返回1，等于oneDrawPosition时返回-1，其他情况返回0
   * */
  fun getNavChangeMode(position: Int): Int {
    // For example, with oneDrawPosition 3: position 2 gives 1, position 3 gives -1, and anything
    // else gives 0.
    return if (position == oneDrawPosition - 1) {
      1
    } else if (position == oneDrawPosition) {
      -1
    } else {
      0
    }
  }
}
