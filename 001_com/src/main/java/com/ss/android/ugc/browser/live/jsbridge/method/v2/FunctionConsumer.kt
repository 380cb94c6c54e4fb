package com.ss.android.ugc.browser.live.jsbridge.method.v2

import io.reactivex.functions.Consumer

/**
 * Consumer that forwards each item to the wrapped function.
 */
internal class FunctionConsumer(private val function: Function1<Any?, *>) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
