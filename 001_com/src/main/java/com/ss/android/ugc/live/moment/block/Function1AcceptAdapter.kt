/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer, discarding the function's result.
 */
package com.ss.android.ugc.live.moment.block

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

private class Function1AcceptAdapter(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
