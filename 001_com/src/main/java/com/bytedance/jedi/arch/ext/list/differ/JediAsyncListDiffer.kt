/*
 * Holds the list an adapter shows and keeps it in step with each submitList call. Changes between
 * two non-null lists are diffed with DiffUtil on the config's background executor, and the result
 * is posted to the main-thread executor, where latchList swaps the list and dispatches the updates
 * to the ListUpdateCallback. The generation counter mMaxScheduledGeneration is shared by
 * submitList and the posted task, so only the latest submission's diff is applied. Moving from no
 * list to a list, or back, skips diffing and reports one insert or remove. getItem reads the
 * current list and can ask the optional prefetcher to load around a position.
 */
package com.bytedance.jedi.arch.ext.list.differ

import android.support.v7.util.AdapterListUpdateCallback
import android.support.v7.util.DiffUtil
import android.support.v7.util.ListUpdateCallback
import android.support.v7.widget.RecyclerView
import java.util.concurrent.Executor

class JediAsyncListDiffer<T>(
    private val mUpdateCallback: ListUpdateCallback,
    @JvmField val mConfig: JediDifferConfig<T>,
    private val mPrefetcher: JediListPrefetcher? = null
) {

  /**
   * Wraps the adapter in an AdapterListUpdateCallback, builds a config that has the default
   * executors, and turns the fetcher into a prefetcher when one is given.
   */
  constructor(
      adapter: RecyclerView.Adapter<*>,
      diffCallback: DiffUtil.ItemCallback<T>,
      fetcher: JediListPrefetcher.Fetcher? = null
  ) : this(AdapterListUpdateCallback(adapter), JediDifferConfig.Builder(diffCallback).build(), fetcher?.asPrefetcher())

  /**
   * Posts to the main Looper when the config supplies no main executor.
   */
  @JvmField
  val mMainThreadExecutor: Executor = mConfig.mainThreadExecutor ?: MainThreadExecutor()

  private var mList: List<T>? = null

  @JvmField
  var mMaxScheduledGeneration: Int = 0

  val currentList: List<T> get() = mList ?: emptyList()

  val itemCount get() = mList?.size ?: 0

  fun getItem(position: Int, withPrefetch: Boolean = false): T? {
    // A position outside the list, or having no list, gives null rather than throwing.
    if (mList == null || position >= mList!!.size || position < 0) {
      return null
    }

    if (withPrefetch) {
      mPrefetcher?.loadAround(position)
    }
    return mList!![position]
  }

  fun submitList(newList: List<T>?, callback: (() -> Unit)? = null) {
    // Incremented before any early return, so every call, even one that passes the current list
    // again, makes pending diffs stale.
    val runGeneration = ++mMaxScheduledGeneration

    if (newList === mList) {
      return
    }

    if (newList == null) {
      val countRemoved = mList!!.size
      mList = null
      mUpdateCallback.onRemoved(0, countRemoved)
      callback?.invoke()
      return
    }

    if (mList == null) {
      mList = newList
      mUpdateCallback.onInserted(0, newList.size)
      callback?.invoke()
      return
    }

    // Captured so the background diff compares against the list shown at submit time, even if
    // mList changes before the diff finishes.
    val oldList = mList

    mConfig.backgroundThreadExecutor.execute {
      val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList!!.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          val oldItem = oldList!![oldItemPosition]
          val newItem = newList[newItemPosition]
          // Two nulls count as the same item, and null against non-null does not.
          return if (oldItem != null && newItem != null) {
            mConfig.diffCallback.areItemsTheSame(oldItem, newItem)
          } else oldItem === newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
          val oldItem = oldList!![oldItemPosition]
          val newItem = newList[newItemPosition]
          return if (oldItem != null && newItem != null) {
            mConfig.diffCallback.areContentsTheSame(oldItem, newItem)
          } else if (oldItem == null && newItem == null) {
            true
          } else {
            // Reached only for one null and one non-null item, a pair that areItemsTheSame has
            // already reported as different.
            throw AssertionError()
          }
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
          val oldItem = oldList!![oldItemPosition]
          val newItem = newList[newItemPosition]
          return if (oldItem != null && newItem != null) {
            mConfig.diffCallback.getChangePayload(oldItem, newItem)
          } else {
            throw AssertionError()
          }
        }
      })

      mMainThreadExecutor.execute {
        // Only apply the diff if no newer list was submitted meanwhile
        if (mMaxScheduledGeneration == runGeneration) {
          latchList(newList, result, callback)
        }
      }
    }
  }

  /**
   * The list is assigned before dispatching, so adapter callbacks that read currentList or getItem
   * see the new items.
   */
  fun latchList(newList: List<T>, diffResult: DiffUtil.DiffResult, callback: (() -> Unit)?) {
    mList = newList
    diffResult.dispatchUpdatesTo(mUpdateCallback)
    callback?.invoke()
  }
}
