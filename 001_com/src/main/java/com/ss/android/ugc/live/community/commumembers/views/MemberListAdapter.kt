/*
 * Paging adapter that picks view holder factories by an int key. resolveViewType maps section
 * titles and member rows to two fixed keys, and null items fall back to the base class. Diffing
 * compares items by equality.
 */
package com.ss.android.ugc.live.community.commumembers.views

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.community.commumembers.model.MemberItem
import javax.inject.Provider

class MemberListAdapter constructor(factories: Map<Int, @JvmSuppressWildcards Provider<ViewHolderFactory>>) : FactoryPagingAdapter<MemberItem>(MemberDiffCallback(), factories) {
    override fun getNormalViewType(i: Int, `object`: Any?): Int {
        return resolveViewType(i, `object` as MemberItem?)
    }

    protected fun resolveViewType(i: Int, item: MemberItem?): Int {
        var viewType: Int = 0
        if (item != null) {
            // section titles (types 1 and 2) and member rows use different view holders
            viewType = when (item.type) {
                1, 2 -> 2131689808
                else -> 2131689806
            }
        } else viewType = super.getNormalViewType(i, item)
        return viewType
    }

    /**
     * Both checks use ==, so an item counts as the same only when it is equal; a changed item is
     * diffed as a removal plus an insertion.
     */
    private class MemberDiffCallback : DiffUtil.ItemCallback<MemberItem>() {
        override fun areItemsTheSame(oldItem: MemberItem, newItem: MemberItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MemberItem, newItem: MemberItem): Boolean {
            return oldItem == newItem
        }
    }
}
