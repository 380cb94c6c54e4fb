package com.bytedance.jedi.ext.adapter.multitype

import android.support.v7.util.ListUpdateCallback
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

/**
 * RecyclerView adapter that hands view types, holder creation and binding to its [manager].
 */
abstract class ManagerAdapter<VH : ViewHolder<*>, M : MultiTypeAdapter<VH>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract val manager: M

    /**
     * The item at [position], fetching the next page when [fetch] and the position is near the end.
     */
    abstract fun getNonNullItem(position: Int, fetch: Boolean): Any

    protected fun attachManager(manager: M) {}

    fun getItemAt(position: Int): Any = getNonNullItem(position, false)

    override fun getItemViewType(position: Int): Int = manager.findItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            manager.createViewHolder(parent, viewType) as RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        manager.bindViewHolder(holder as VH, getNonNullItem(position, true), position, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        manager.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        manager.onDetachedFromRecyclerView(recyclerView)
    }
}

/**
 * The item at [position] of a list adapter, without triggering a prefetch.
 */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun ManagerAdapter<*, *>.getItemAt(position: Int): Any = getNonNullItem(position, false)

/**
 * Forwards list changes computed by a differ to [adapter].
 */
class AdapterUpdateCallback(private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) = adapter.notifyItemRangeInserted(position, count)

    override fun onRemoved(position: Int, count: Int) = adapter.notifyItemRangeRemoved(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) =
            adapter.notifyItemRangeChanged(position, count, payload)
}

typealias i<VH> = TypeRegistry<VH>
