/*
 * Pages ChatCollectItem rows through a FactoryPagingAdapter and picks each row's view type from
 * the item's type field. Types 0 and 1 map to fixed view-type ids, and any other falls back to the
 * parent's choice.
 */
package com.ss.android.group.member

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import javax.inject.Provider

class GroupMemberAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter<ChatCollectItem>(DIFF_CALLBACK, factories) {


    override fun getNormalViewType(position: Int, data: ChatCollectItem?): Int {
        // The !! throws a NullPointerException if the paging list hands over a null item.
        return resolveViewType(position, data!!)
    }

    protected fun resolveViewType(position: Int, data: ChatCollectItem): Int {
        return when (data.type) {
            0 -> 2131689570
            1 -> 2131689582
            else -> super.getNormalViewType(position, data)
        }
    }

    companion object {

        /**
         * Both checks use equals, so items count as the same only when equal. Any change makes
         * DiffUtil treat the row as removed and inserted, not updated.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatCollectItem>() {
            override fun areItemsTheSame(oldItem: ChatCollectItem, newItem: ChatCollectItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ChatCollectItem, newItem: ChatCollectItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
