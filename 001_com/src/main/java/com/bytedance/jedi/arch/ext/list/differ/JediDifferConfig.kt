package com.bytedance.jedi.arch.ext.list.differ

import android.support.v7.util.DiffUtil
import java.util.concurrent.Executor

/**
 * Without an executor the setter is skipped, leaving the builder's default.
 */
fun <T> DiffUtil.ItemCallback<T>.asDifferConfig(
    mainExecutor: Executor? = null
): JediDifferConfig<T> = JediDifferConfig.Builder(this).run {
  mainExecutor?.let { setMainThreadExecutor(mainExecutor) }
  build()
}
