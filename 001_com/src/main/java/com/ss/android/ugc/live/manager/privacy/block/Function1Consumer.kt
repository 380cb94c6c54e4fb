/*
 * Wraps a lambda that takes a nullable T as an RxJava Consumer of T.
 */
package com.ss.android.ugc.live.manager.privacy.block

import io.reactivex.functions.Consumer

private class Function1Consumer<T>(private val function: (T?) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }

}
