package com.bytedance.jedi.arch.ext.list

/**
 * Receiver is the current list; the argument is the newly loaded page.
 */
typealias MergeLoadStrategy<T> = List<T>.(List<T>) -> List<T>

fun <T> Append(): MergeLoadStrategy<T> = { loadMore ->
    this + loadMore
}

fun <T> Prepend(): MergeLoadStrategy<T> = { refresh ->
    refresh + this
}

// Keeps the current list when the refreshed one is empty
fun <T> Replace(): MergeLoadStrategy<T> = { refresh ->
    if (refresh.isEmpty()) this else refresh
}
