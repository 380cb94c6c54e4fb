package com.ss.android.flamegroup.member

import io.reactivex.functions.Consumer

// Swallows errors from the kick-out request
object ErrorIgnoringConsumer : Consumer<Throwable> {
    /**
     * Empty body keeps failures from reaching RxJava's global error handler.
     */
    override fun accept(t: Throwable?) {
    }
}
