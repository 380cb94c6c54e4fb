/*
 * Wraps a Kotlin function as an RxJava Consumer, calling it on each value and dropping its result.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any) -> Any) : Consumer<Any> {

    override fun accept(value: Any) {
        function(value)
    }

}
