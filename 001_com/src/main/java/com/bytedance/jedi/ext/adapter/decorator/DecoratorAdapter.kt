/*
 * Exposes a DiffableListAdapter to BaseDecoratorAdapter by passing it on as an ordinary
 * RecyclerView.Adapter.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.support.v7.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.DiffableListAdapter

open class DecoratorAdapter<T>(
    realAdapter: DiffableListAdapter<T, *, *>
) : BaseDecoratorAdapter(realAdapter as RecyclerView.Adapter<*>)
