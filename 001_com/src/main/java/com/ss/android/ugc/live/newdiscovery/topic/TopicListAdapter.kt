/*
 * Pages TopicStruct rows through the shared factory adapter, diffed by TopicDiffCallback, with one
 * view type for every row.
 */
package com.ss.android.ugc.live.newdiscovery.topic

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.newdiscovery.subpage.data.TopicStruct

import javax.inject.Provider

class TopicListAdapter(factories: Map<Int, Provider<ViewHolderFactory>>) : FactoryPagingAdapter<TopicStruct>(TopicDiffCallback(), factories) {

    override fun getNormalViewType(position: Int, item: TopicStruct?): Int {
        return resolveViewType(position, item)
    }

    /**
     * Always returns R.layout.bic, whatever the position or item, null included.
     */
    protected fun resolveViewType(position: Int, item: TopicStruct?) = R.layout.bic

}
