/*
 * Error handler for the all-tasks-finished stream that discards every error without rethrowing.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

internal object AllTaskFinishedErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
