/*
 * Adapts a Kotlin lambda to the arch-core Function interface, returning the lambda's result from
 * apply unchanged.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import android.arch.core.util.Function

internal class FunctionMapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return function.invoke(o)
    }
}
