/*
 * Wraps a lambda that takes a non-null T as an RxJava Consumer, calling it per value.
 */
package com.ss.android.ugc.live.manager.privacy.block

import io.reactivex.functions.Consumer

private class Function1ValueConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }

}
