package com.bytedance.jedi.ext.adapter.multitype

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

/**
 * Empty, zero-size row for positions that no registered factory accepts.
 */
internal class InvisibleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(View(parent.context)), ViewHolder<Any> {
    override fun bind(item: Any, position: Int, payloads: MutableList<Any>?) {}
}
