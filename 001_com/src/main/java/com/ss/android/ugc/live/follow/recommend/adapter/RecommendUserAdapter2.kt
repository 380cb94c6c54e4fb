/*
 * Paging adapter for RecommendUser2 that hands view creation to the injected ViewHolderFactory
 * providers, keyed by view type. Every item maps to one layout id, which also serves as the view
 * type, so the factory map needs an entry for that id.
 */
package com.ss.android.ugc.live.follow.recommend.adapter

import android.support.v7.util.DiffUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.paging.adapter.FactoryPagingAdapter
import com.ss.android.ugc.core.viewholder.ViewHolderFactory
import com.ss.android.ugc.live.follow.recommend.model.bean.RecommendUser2
import javax.inject.Provider

class RecommendUserAdapter2(factoryMap: Map<Int, Provider<ViewHolderFactory>>) :
    FactoryPagingAdapter<RecommendUser2>(
        RecommendUserAdapter2.RecommendUserDiffCallback(),
        factoryMap
    ) {
    override fun getNormalViewType(position: Int, item: RecommendUser2) = getLayoutId(position, item)

    protected fun getLayoutId(position: Int, item: RecommendUser2) = R.layout.bzr

    class RecommendUserDiffCallback : DiffUtil.ItemCallback<RecommendUser2>() {
        /**
         * Compares by the model's equals.
         */
        override fun areContentsTheSame(oldItem: RecommendUser2, newItem: RecommendUser2): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity check: items match only when they are the same instance, so a reloaded page of
         * equal but new objects is diffed as removals plus insertions.
         */
        override fun areItemsTheSame(oldItem: RecommendUser2, newItem: RecommendUser2): Boolean {
            return oldItem === newItem
        }
    }
}
