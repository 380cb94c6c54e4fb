package com.bytedance.jedi.ext.adapter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.ext.adapter.multitype.ViewHolder

/**
 * RecyclerView holder that can subscribe to view models. Each binding has a lifecycle of its own:
 * binding another item ends the previous one, so subscriptions made while binding last only for
 * that item; recycling or the end of the host's lifecycle ends it too.
 *
 * The adapter calls [a] once after creating the holder, [b] when its view is attached to the
 * window and [c] when it is detached.
 */
abstract class JediViewHolder<VH : IReceiver, ITEM>(view: View) :
        RecyclerView.ViewHolder(view), IdentitySubscriber, ViewHolder<ITEM> {

    private var registry = LifecycleRegistry(this)
    private var boundItem: Any? = null
    private var hostOwner: LifecycleOwner? = null

    /**
     * The Fragment or Activity (or holder) that the list is shown in.
     */
    var host: LifecycleOwner
        get() = hostOwner ?: throw IllegalStateException("ViewHolder has no host yet")
        set(value) {
            hostOwner = value
        }

    @Suppress("UNCHECKED_CAST")
    val item: ITEM
        get() = boundItem as ITEM

    var latestItemPositionInternal: Int = RecyclerView.NO_POSITION
        private set

    override fun getLifecycle(): Lifecycle = registry

    open fun a() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    open fun b() {}

    open fun c() {}

    override fun bind(item: Any, position: Int, payloads: MutableList<Any>?) {
        latestItemPositionInternal = position
        if (!payloads.isNullOrEmpty() && boundItem === item) {
            onItemUpdated(payloads)
            return
        }
        endBinding()
        registry = LifecycleRegistry(this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        boundItem = item
        onItemUpdated(emptyList())
    }

    /**
     * Called on every binding: with no payloads for a newly bound item, with the payloads for a
     * partial update of the same item.
     */
    open fun onItemUpdated(payloads: List<Any>) {}

    /**
     * Ends the current binding's subscriptions: on recycle, or when the host is destroyed.
     */
    open fun onViewRecycled() {
        endBinding()
    }

    private fun endBinding() {
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }
}
