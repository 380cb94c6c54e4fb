/*
 * Gives an adapter list access and submission by forwarding each call to the differ in mDiffer, so
 * counts, items and the current list come from its state.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.ext.list.differ.JediAsyncListDiffer

interface DiffableAdapter<T> {
    val mDiffer: JediAsyncListDiffer<T>

    fun getItemCount(): Int = mDiffer.itemCount

    val currentList: List<T>
        get() = mDiffer.currentList

    fun getItem(position: Int, withPrefetch: Boolean = false): T =
            mDiffer.getItem(position, withPrefetch) as T

    fun submitList(list: List<T>) = mDiffer.submitList(list)

    /**
     * A call with only a list picks the one-argument overload above, since Kotlin prefers the
     * overload that needs no defaults.
     */
    fun submitList(list: List<T>, callback: (() -> Unit)? = null) =
            mDiffer.submitList(list, callback)
}
