/*
 * RxJava error consumer that discards every throwable it receives.
 */
package com.ss.android.ugc.live.detail.ui

import io.reactivex.functions.Consumer

object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(obj: Throwable) {}
}
