/*
 * Wraps a Kotlin lambda as a Callable for Observable.fromCallable.
 */
package com.ss.android.ugc.live.tools.utils

import java.util.concurrent.Callable

internal class CallableAdapter<T>(private val action: () -> T) : Callable<T> {

    override fun call(): T {
        return action()
    }

}
