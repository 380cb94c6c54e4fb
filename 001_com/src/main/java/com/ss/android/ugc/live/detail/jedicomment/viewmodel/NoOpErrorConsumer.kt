/*
 * An error consumer that ignores every Throwable passed to it.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import io.reactivex.functions.Consumer

private object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
