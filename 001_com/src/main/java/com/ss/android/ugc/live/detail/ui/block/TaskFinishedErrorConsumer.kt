/*
 * Error handler for the task-finished stream that discards each error.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

internal object TaskFinishedErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
