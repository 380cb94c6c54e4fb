/*
 * Wraps a Kotlin lambda as an RxJava Consumer, calling it per value and discarding its result.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
