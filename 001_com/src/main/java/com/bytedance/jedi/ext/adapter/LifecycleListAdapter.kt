package com.bytedance.jedi.ext.adapter

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.ext.adapter.multitype.MultiTypeAdapter
import com.bytedance.jedi.ext.adapter.multitype.TypeRegistry

/**
 * Multi-type list adapter whose rows are [JediViewHolder]s living in [parent] (a Fragment or
 * Activity): each created holder gets the parent as host and is told when it is created ([a]),
 * attached ([JediViewHolder.b]), detached ([JediViewHolder.c]) and recycled. Subclasses register
 * their row types in [a].
 */
abstract class j<T>(
        val parent: LifecycleOwner,
        diffCallback: DiffUtil.ItemCallback<T> = IdentityItemCallback(),
        fetcher: JediListPrefetcher.Fetcher? = null
) : DiffableListAdapter<T, JediViewHolder<out IReceiver, T>, MultiTypeAdapter<JediViewHolder<out IReceiver, T>>>(diffCallback, fetcher) {

    override val manager: MultiTypeAdapter<JediViewHolder<out IReceiver, T>> =
            object : MultiTypeAdapter<JediViewHolder<out IReceiver, T>>() {
                override fun initViewHolder(holder: JediViewHolder<out IReceiver, T>): JediViewHolder<out IReceiver, T> {
                    holder.host = this@j.parent
                    holder.a()
                    return holder
                }
            }

    init {
        @Suppress("LeakingThis")
        a(manager)
    }

    abstract fun a(registry: TypeRegistry<JediViewHolder<out IReceiver, T>>)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? JediViewHolder<*, *>)?.b()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? JediViewHolder<*, *>)?.c()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? JediViewHolder<*, *>)?.onViewRecycled()
    }
}
