/*
 * Wraps a Kotlin lambda as an RxJava Consumer, handing every accepted item to it unchanged.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val transform: (Any?) -> Unit) :
        Consumer<Any> {

    override fun accept(integer: Any?) {

        transform.invoke(integer)

    }
}
