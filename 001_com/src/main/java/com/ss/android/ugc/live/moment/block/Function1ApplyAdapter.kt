/*
 * Adapts a Kotlin one-argument function to the architecture-components Function, returning its
 * result unchanged.
 */
package com.ss.android.ugc.live.moment.block

import android.arch.core.util.Function
import kotlin.jvm.functions.Function1

private class Function1ApplyAdapter(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
