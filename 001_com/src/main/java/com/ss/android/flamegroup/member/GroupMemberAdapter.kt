/*
 * Paging adapter for group member lists. It picks a view type from each WrapItem's type code, and
 * the injected factories map builds the matching view holder. One diff callback, shared by every
 * adapter instance, decides which items changed.
 */
package com.ss.android.flamegroup.member

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import javax.inject.Provider

class GroupMemberAdapter(
        factories: Map<Int, Provider<ViewHolderFactory>>
) : FactoryPagingAdapter(diffCallback, factories) {
    override fun getNormalViewType(position: Int, data: Any?): Int {
        // The cast is unconditional, so data that is not a WrapItem makes the cast throw.
        return resolveViewType(position, data as WrapItem)
    }

    protected fun resolveViewType(position: Int, data: WrapItem): Int {
        return when (data.type) {
            // Types 1 and 2 map to fixed view-type keys that must exist in the factories map; any
            // other type uses the base adapter's choice.
            1 -> 2131689660
            2 -> 2131689570

            else -> super.getNormalViewType(position, data)
        }
    }

    private class GroupMemberDiffCallback : DiffUtil.ItemCallback<WrapItem>() {
        override fun areItemsTheSame(oldItem: WrapItem, newItem: WrapItem): Boolean {
            // Identity comparison: a rebuilt WrapItem with equal content counts as a different
            // item, so it is removed and re-inserted instead of updated.
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: WrapItem, newItem: WrapItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private val diffCallback = GroupMemberDiffCallback()
    }
}
