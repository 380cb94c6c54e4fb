/*
 * Base view holder that sends every item update to onBind and uses FactoryHolder.factory as its
 * view-model factory. onItemUpdated passes the current item, position and payloads to
 * bindWithPayloads, whose default ignores position and payloads.
 */
package com.bytedance.jedi.ext.adapter

import android.view.View
import com.bytedance.jedi.arch.ViewModelFactoryOwner

abstract class JediSimpleViewHolder<ITEM>(view: View) :
    com.bytedance.jedi.ext.adapter.JediViewHolder<JediSimpleViewHolder<ITEM>, ITEM>(view),
    ViewModelFactoryOwner<Factory> {
    final override val viewModelFactory = FactoryHolder.factory

    final override fun onItemUpdated(payloads: List<Any>) {
        bindWithPayloads(item, latestItemPositionInternal, payloads)
    }

    protected open fun bindWithPayloads(item: ITEM, position: Int, payloads: List<Any>) {
        onBind(item)
    }

    protected abstract fun onBind(item: ITEM)
}
