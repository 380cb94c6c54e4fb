/*
 * Rx error callback that silently discards every Throwable passed in.
 */
package com.ss.android.ugc.live.moment.mine.ui

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
