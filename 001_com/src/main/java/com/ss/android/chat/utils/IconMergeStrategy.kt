/*
 * Contract for merging a bitmap list into one Bitmap, plus a log helper that prefixes messages for
 * HsImLog.
 */
package com.ss.android.chat.utils

import android.graphics.Bitmap

/**
 * description: 合并头像策略
 */
interface IconMergeStrategy {

  fun log(msg: String) {
    HsImLog.d("IconMergeStrategy: $msg")
  }

  /**
   * 根据[bmpList]的情况返回拼接后的 [Bitmap]
   */
  fun merge(bmpList: List<Bitmap>): Bitmap

  companion object
}
