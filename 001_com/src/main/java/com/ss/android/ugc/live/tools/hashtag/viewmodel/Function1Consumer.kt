/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer and ignores the function's result.
 */
package com.ss.android.ugc.live.tools.hashtag.viewmodel

import io.reactivex.functions.Consumer

internal class Function1Consumer(private val function: Function1<Any,Any>) : Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t);
    }
}
