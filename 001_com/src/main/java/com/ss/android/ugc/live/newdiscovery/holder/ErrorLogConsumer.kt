/*
 * Logs any Throwable from an Rx stream by printing its stack trace.
 */
package com.ss.android.ugc.live.newdiscovery.holder

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
        error?.printStackTrace()
    }
}
