/*
 * Error handler for RxJava subscriptions that silently drops every throwable.
 */
package com.ss.android.ugc.live.tools.flowmemory.ui

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // ignore
    }
}
