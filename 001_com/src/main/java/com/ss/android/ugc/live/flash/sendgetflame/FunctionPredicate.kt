/*
 * Wraps a Kotlin lambda as an RxJava Predicate, delegating each test call to it.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import io.reactivex.functions.Predicate

internal class FunctionPredicate(private val function: (Any?) -> Boolean) : Predicate<Any> {
    override fun test(t: Any): Boolean {
        return function(t)
    }
}
