/*
 * Filter that keeps play times above zero, so zero and negative values never reach the subscriber.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Predicate

internal object PositiveIntPredicate : Predicate<Int> {
    override fun test(integer: Int): Boolean {
        return integer > 0
    }
}
