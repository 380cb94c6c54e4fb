/*
 * Provides a diffable list adapter whose view-holder manager is a MultiTypeAdapter, created during
 * construction. The primary constructor passes the prefetcher and differ config to
 * DiffableListAdapter, and the secondary constructor builds both from an item callback and an
 * optional fetcher.
 */
package com.bytedance.jedi.ext.adapter

import android.support.v7.util.DiffUtil
import com.bytedance.jedi.arch.ext.list.differ.JediDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.arch.ext.list.differ.asDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.asPrefetcher
import com.bytedance.jedi.ext.adapter.multitype.MultiTypeAdapter
import com.bytedance.jedi.ext.adapter.multitype.ViewHolder

abstract class BaseMultiTypeAdapter<T>(
    prefetcher: JediListPrefetcher? = null,
    config: JediDifferConfig<T>
) :
    DiffableListAdapter<T, ViewHolder<T>, MultiTypeAdapter<ViewHolder<T>>>(prefetcher, config) {

    /**
     * Defaults to IdentityItemCallback, so items are matched by equals; a null fetcher gives a
     * null prefetcher.
     */
    constructor(diffCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback(), fetcher: JediListPrefetcher.Fetcher? = null) : this(fetcher?.asPrefetcher(), diffCallback.asDifferConfig())

    // The manager is attached before it is stored in the property.
    override val manager: MultiTypeAdapter<ViewHolder<T>> = MultiTypeAdapter<ViewHolder<T>>().also { attachManager(it) }

}
