/*
 * Extends BaseMultiTypeAdapter and requires subclasses to build their view holder through
 * createViewHolder. The constructors mirror the base class: one takes a prefetcher and a differ
 * config, and the other takes an item callback (equality matching by default) and an optional
 * fetcher.
 */
package com.bytedance.jedi.ext.adapter

import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import com.bytedance.jedi.arch.ext.list.differ.JediDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.arch.ext.list.differ.asDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.asPrefetcher
import com.bytedance.jedi.ext.adapter.multitype.ViewHolder

abstract class SimpleListAdapter<T>(
    prefetcher: JediListPrefetcher? = null,
    config: JediDifferConfig<T>
) :
    BaseMultiTypeAdapter<T>(prefetcher, config) {

    constructor(diffCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback(), fetcher: JediListPrefetcher.Fetcher? = null) : this(fetcher?.asPrefetcher(), diffCallback.asDifferConfig())

    abstract fun createViewHolder(parent: ViewGroup): ViewHolder<T>
}
