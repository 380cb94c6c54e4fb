/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, ignoring whatever it returns.
 */
package com.ss.android.ugc.live.moment.block

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

private class Function1AcceptWrapper(private val function: Function1<Any?, Any?>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
