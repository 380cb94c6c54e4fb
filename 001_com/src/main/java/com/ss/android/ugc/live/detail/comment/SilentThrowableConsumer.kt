/*
 * Rx error consumer that throws away every throwable without logging or rethrowing it.
 */
package com.ss.android.ugc.live.detail.comment

import io.reactivex.functions.Consumer

internal object SilentThrowableConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {}
}
