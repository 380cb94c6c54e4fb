/*
 * Pages CircleInfoStruct items into a RecyclerView through FactoryPagingAdapter, diffing them with
 * CircleDiffCallback and choosing the holder factory by the layout id that getItemLayout returns.
 */
package com.ss.android.ugc.live.newdiscovery.circle

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.subpage.data.CircleInfoStruct
import javax.inject.Provider

class CircleAdapter(factories: Map<Int, Provider<ViewHolderFactory>?>) : FactoryPagingAdapter<CircleInfoStruct>(CircleDiffCallback(), factories) {

    override fun getNormalViewType(position: Int, item: Any?): Int {

        return getItemLayout(position, item as CircleInfoStruct?)
    }

    /**
     * Every item, null included, maps to this one layout id, so every row is built by the factory
     * registered under it.
     */
    protected fun getItemLayout(position: Int, item: CircleInfoStruct?): Int {
        return R.layout.item_dance_circle
    }
}
