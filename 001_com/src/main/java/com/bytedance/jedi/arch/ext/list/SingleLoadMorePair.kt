/*
 * Pairs each list from a Single load-more with a null payload.
 */
package com.bytedance.jedi.arch.ext.list

import io.reactivex.functions.Function

internal class SingleLoadMorePair<T> : Function<List<T>, Pair<List<T>, Payload?>> {
    override fun apply(t: List<T>): Pair<List<T>, Payload?> = t to null
}
