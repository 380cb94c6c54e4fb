/*
 * Error handler that discards every throwable it receives.
 */
package com.ss.android.ugc.live.community.trigger

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(thr: Throwable) {
    }

}
