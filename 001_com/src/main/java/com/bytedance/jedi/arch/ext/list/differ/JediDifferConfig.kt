/*
 * Bundles the item comparator and the two executors that a JediAsyncListDiffer uses, built through
 * Builder. asDifferConfig is a shortcut that sets the main executor only when one is given.
 * Configs built without a background executor all share one lazily created pool of two threads.
 */
package com.bytedance.jedi.arch.ext.list.differ

import android.support.v7.util.DiffUtil
import java.util.concurrent.Executor

fun <T> DiffUtil.ItemCallback<T>.asDifferConfig(
    mainExecutor: Executor? = null
): JediDifferConfig<T> = JediDifferConfig.Builder(this).run {
  mainExecutor?.let { setMainThreadExecutor(mainExecutor) }
  build()
}

/**
 * How a [JediAsyncListDiffer] compares items and where it works: diffs run on
 * [backgroundThreadExecutor], results are applied on [mainThreadExecutor] (the main thread when
 * null).
 */
class JediDifferConfig<T>(
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {

  class Builder<T>(private val diffCallback: DiffUtil.ItemCallback<T>) {
    private var mainThreadExecutor: Executor? = null
    private var backgroundThreadExecutor: Executor? = null

    fun setMainThreadExecutor(executor: Executor): Builder<T> = apply { mainThreadExecutor = executor }

    fun setBackgroundThreadExecutor(executor: Executor): Builder<T> = apply { backgroundThreadExecutor = executor }

    /**
     * For example, two configs built without setBackgroundThreadExecutor get the same
     * sharedBackground pool, so their diffs queue on the same two threads.
     */
    fun build(): JediDifferConfig<T> =
        JediDifferConfig(mainThreadExecutor, backgroundThreadExecutor ?: sharedBackground, diffCallback)

    private companion object {
      // Being lazy, the pool is created only on the first build that lacks a background executor.
      val sharedBackground: Executor by lazy { java.util.concurrent.Executors.newFixedThreadPool(2) }
    }
  }
}

/**
 * Runs tasks on the main thread.
 */
class MainThreadExecutor : Executor {
  private val handler = android.os.Handler(android.os.Looper.getMainLooper())

  override fun execute(command: Runnable) {
    // Posting queues the command on the main Looper even when the caller is already on the main
    // thread, so it runs later rather than inline.
    handler.post(command)
  }
}
