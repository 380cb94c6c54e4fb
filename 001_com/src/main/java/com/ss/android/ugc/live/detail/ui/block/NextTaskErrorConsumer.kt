/*
 * Error handler for the next-task-started stream that discards each error.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

internal object NextTaskErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
