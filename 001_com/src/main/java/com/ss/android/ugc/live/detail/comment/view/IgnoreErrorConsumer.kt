/*
 * Error callback for RxJava subscriptions that discards every Throwable.
 */
package com.ss.android.ugc.live.detail.comment.view

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
