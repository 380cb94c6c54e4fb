/*
 * Pairs each list from a Single refresh with a null payload.
 */
package com.bytedance.jedi.arch.ext.list

import io.reactivex.functions.Function

class SingleRefreshPair<T> : Function<List<T>, Pair<List<T>, Payload?>> {
    override fun apply(t: List<T>): Pair<List<T>, Payload?> = t to null
}
