/*
 * Pairs each list loaded by a refresh with a null payload.
 */
package com.bytedance.jedi.arch.ext.list

import io.reactivex.functions.Function

internal class CommonRefreshPair<T> : Function<List<T>, Pair<List<T>, Payload?>> {
    override fun apply(it: List<T>): Pair<List<T>, Payload?> = Pair(it, null)
}
