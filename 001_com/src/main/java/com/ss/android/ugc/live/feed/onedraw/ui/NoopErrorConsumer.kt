/*
 * Error handler for Rx subscriptions that discards every Throwable it receives.
 */
package com.ss.android.ugc.live.feed.onedraw.ui

import io.reactivex.functions.Consumer

/**
 * @Directory com.ss.android.ugc.live.feed.onedraw.ui
 */
internal object NoopErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
    }

}
