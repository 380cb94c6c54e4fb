/*
 * Decorator that wraps its own view in a DecoratedViewHolder and remembers that holder.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

internal class DefaultViewDecorator : ViewDecorator() {
    override var viewType: Int = 1878982656

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Throws if getView() is null; the parent is not used.
        return DecoratedViewHolder(getView()!!).also {
            holder = it
        }
    }
}
