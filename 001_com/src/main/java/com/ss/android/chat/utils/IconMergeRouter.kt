/*
 * Picks a merge strategy by bitmap count: one to three bitmaps use entries in map, and any larger
 * count, such as five, falls to FourIconMerger. An empty list throws IllegalStateException.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap

/**
 * description: 根据 [Bitmap] 列表的长短选择不同的 [IconMergeStrategy]
 * 通过 [Map] 映射列表大小到 [IconMergeStrategy] 实现
 */
class IconMergeRouter : IconMergeStrategy {
  val map = hashMapOf<Int, IconMergeStrategy>(
      1 to SingleIconDrawer(),
      2 to DoubleIconMerger(),
      3 to ThreeIconDrawer()
  )
  val default = FourIconMerger()

  override fun merge(bmpList: List<Bitmap>): Bitmap {
    if (bmpList.isEmpty()) {
      throw IllegalStateException("Bitmap List is empty")
    }
    return map[bmpList.size]?.merge(bmpList) ?: default.merge(bmpList)
  }


}
