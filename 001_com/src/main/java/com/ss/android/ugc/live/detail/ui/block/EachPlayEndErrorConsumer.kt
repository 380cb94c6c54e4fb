/*
 * Error handler for the play-end stream that discards each error.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

internal object EachPlayEndErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
