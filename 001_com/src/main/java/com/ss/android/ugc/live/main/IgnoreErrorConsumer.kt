/*
 * Rx error handler that drops every Throwable it receives without action.
 */
package com.ss.android.ugc.live.main

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
