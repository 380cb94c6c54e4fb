/*
 * Rx error consumer that discards every Throwable it receives.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

internal object SilentErrorConsumer : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        // the error is ignored
    }
}
