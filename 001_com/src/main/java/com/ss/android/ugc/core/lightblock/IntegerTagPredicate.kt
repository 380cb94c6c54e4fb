/*
 * An RxJava predicate that passes only values that are Int.
 */
package com.ss.android.ugc.core.lightblock

import io.reactivex.functions.Predicate

internal object IntegerTagPredicate : Predicate<Any> {
    override fun test(it: Any) = it is Int
}
