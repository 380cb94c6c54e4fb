/*
 * Exposes a Kotlin one-argument function as an architecture-components Function, passing its
 * result straight through.
 */
package com.ss.android.ugc.live.moment.block

import android.arch.core.util.Function
import kotlin.jvm.functions.Function1

class Function1ApplyWrapper(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
