/*
 * Backs a ManagerAdapter with a JediAsyncListDiffer, which reports list changes through an
 * AdapterUpdateCallback wrapping this adapter. The item count is read from the differ. Subclasses
 * fix the view holder type VH and the manager type M.
 */
package com.bytedance.jedi.ext.adapter

import android.support.v7.util.DiffUtil
import com.bytedance.jedi.arch.ext.list.DiffableAdapter
import com.bytedance.jedi.arch.ext.list.differ.JediAsyncListDiffer
import com.bytedance.jedi.arch.ext.list.differ.JediDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.arch.ext.list.differ.asDifferConfig
import com.bytedance.jedi.arch.ext.list.differ.asPrefetcher
import com.bytedance.jedi.ext.adapter.multitype.AdapterUpdateCallback
import com.bytedance.jedi.ext.adapter.multitype.ManagerAdapter
import com.bytedance.jedi.ext.adapter.multitype.MultiTypeAdapter
import com.bytedance.jedi.ext.adapter.multitype.ViewHolder

abstract class DiffableListAdapter<T,VH: ViewHolder<T>,M : MultiTypeAdapter<VH>>(
    internal val prefetcher: JediListPrefetcher? = null,
    config: JediDifferConfig<T>
) : ManagerAdapter<VH, M>(), DiffableAdapter<T> {

    /**
     * Built in the initializer from the constructor arguments; handing this adapter to the
     * callback is how differ results reach it.
     */
    override val mDiffer = JediAsyncListDiffer(AdapterUpdateCallback(this), config, prefetcher)

    constructor(diffCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback(), fetcher: JediListPrefetcher.Fetcher? = null) : this(fetcher?.asPrefetcher(), diffCallback.asDifferConfig())

    override fun getItemCount(): Int = mDiffer.itemCount

    override fun getNonNullItem(position: Int, fetch: Boolean): Any {
        // The cast to Any throws when getItem returns null, so callers get either a non-null item
        // or an exception.
        return getItem(position, fetch) as Any
    }
}
