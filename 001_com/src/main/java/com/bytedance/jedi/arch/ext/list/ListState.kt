/*
 * Snapshot of a paged list: its items, refresh and load-more status, and an emptiness flag.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.Uninitialized

data class ListState<T, P : Payload>(
        val payload: P,
        val list: List<T> = emptyList(),
        val refresh: Async<List<T>> = Uninitialized,
        val loadMore: Async<List<T>> = Uninitialized,
        val isEmpty: DistinctBoolean = DistinctBoolean(false)
) : State {
    /**
     * Read from the payload on every access, so a copy with another payload reports that payload's
     * value.
     */
    val hasMore: DistinctBoolean
        get() = payload.hasMore
}
