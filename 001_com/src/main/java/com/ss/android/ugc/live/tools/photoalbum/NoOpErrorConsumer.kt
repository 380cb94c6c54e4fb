/*
 * Rx error consumer that ignores every Throwable it receives.
 */
package com.ss.android.ugc.live.tools.photoalbum

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) { }
}
