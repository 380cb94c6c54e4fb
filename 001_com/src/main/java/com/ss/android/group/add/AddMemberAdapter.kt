/*
 * Pages ChatCollectItem rows into a list, picking each row's holder factory through a view type
 * chosen from the item's type. Type 0 maps to the layout id box and type 1 to btg. These are the
 * same keys under which the holder factories are bound in the DI map, so a new type needs both a
 * branch here and a matching factory binding. searchMode only changes which empty-state layout is
 * shown.
 */
package com.ss.android.group.add

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import javax.inject.Provider

class AddMemberAdapter constructor(factories: Map<Int, Provider<ViewHolderFactory>>) :
    FactoryPagingAdapter<ChatCollectItem>(ItemDiffCallback(), factories) {

    /**
     * While false, the empty state uses layout bmz; once true it falls back to the base adapter's
     * empty layout.
     */
    var searchMode = false

    private class ItemDiffCallback : DiffUtil.ItemCallback<ChatCollectItem>() {

        override fun areContentsTheSame(oldItem: ChatCollectItem, newItem: ChatCollectItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity rather than equality, so an equal but newly built item counts as a different
         * row, removed and inserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: ChatCollectItem, newItem: ChatCollectItem): Boolean {
            return oldItem === newItem
        }
    }

    override fun getEmptyResId(): Int {
        return if (!searchMode) {
            R.layout.bmz
        } else {
            super.getEmptyResId()
        }
    }

    override fun getNormalViewType(pos: Int, item: Any?): Int {
        // A null item or any other item class makes this cast throw.
        return resolveViewType(pos, item as ChatCollectItem)
    }

    // View types are the layout ids under which the holder factories are bound.
    protected fun resolveViewType(pos: Int, item: ChatCollectItem): Int {
        // Any other type value defers to the base adapter's view type.
        return when (item.type) {
            0 -> R.layout.box
            1 -> R.layout.btg
            else -> super.getNormalViewType(pos, item)
        }
    }
}
