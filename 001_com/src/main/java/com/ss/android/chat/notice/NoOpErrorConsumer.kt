/*
 * Error consumer that ignores every Throwable, so stream errors are dropped silently.
 */
package com.ss.android.chat.notice

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
