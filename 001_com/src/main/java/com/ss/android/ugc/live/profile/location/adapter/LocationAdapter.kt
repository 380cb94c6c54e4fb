/*
 * Chooses a layout resource for each WrapItem in the paged list. That layout id doubles as the
 * view type the base adapter uses to pick a ViewHolderFactory from the injected map, which
 * LocationProvidersModule keys by the same ids. Items are diffed by reference.
 */
package com.ss.android.ugc.live.profile.location.adapter

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.WrapItem
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import javax.inject.Provider

class LocationAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter<WrapItem>(DiffCallback(), factories) {

    companion object {}

    override fun getNormalViewType(position: Int, o: Any?): Int {
        return resolveViewType(position, o as WrapItem?)
    }

    /**
     * A null item gives a null type and, like any type outside 0 to 3, falls through to the base
     * class.
     */
    protected fun resolveViewType(position: Int, wrapItem: WrapItem?): Int {
        val type = wrapItem?.type
        // types 1 to 3 mark the header items added by LocationRepositoryImpl
        return when (type) {
            1 -> {
                R.layout.c1z
            }
            2 -> {
                R.layout.c1x
            }
            3 -> {
                R.layout.c20
            }
            0 -> {
                R.layout.c1y
            }
            else -> super.getNormalViewType(position, wrapItem)
        }
    }

    /**
     * 重用就不刷新
     */
    class DiffCallback : DiffUtil.ItemCallback<WrapItem>() {
        /**
         * Identity checks mean a reload that builds fresh WrapItem objects is treated as all-new
         * items, even if their contents match.
         */
        override fun areItemsTheSame(oldItem: WrapItem, newItem: WrapItem): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: WrapItem, newItem: WrapItem): Boolean {
            return oldItem === newItem
        }
    }
}
