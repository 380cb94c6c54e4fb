/*
 * Bubble-dispatch error handler that prints a non-null throwable's stack trace.
 */
package com.ss.android.ugc.live.main.bubble

import io.reactivex.functions.Consumer

internal object BubbleErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
    }
}
