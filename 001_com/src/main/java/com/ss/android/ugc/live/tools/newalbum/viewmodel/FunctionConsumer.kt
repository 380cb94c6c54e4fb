/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each accepted value to it.
 */
package com.ss.android.ugc.live.tools.newalbum.viewmodel

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val consumerFunction: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        consumerFunction.invoke(t)
    }

}
