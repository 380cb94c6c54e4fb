package com.bytedance.jedi.ext.adapter.multitype

/**
 * A holder that [MultiTypeAdapter] can bind an item to.
 */
interface ViewHolder<ITEM> {
    fun bind(item: Any, position: Int, payloads: MutableList<Any>?)
}
