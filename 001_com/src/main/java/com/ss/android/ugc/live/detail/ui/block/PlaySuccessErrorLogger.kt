package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

/**
 * Rx error handler for the play-success subscription; prints a non-null throwable's stack trace.
 */
object PlaySuccessErrorLogger : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        if (throwable != null) {
            throwable.printStackTrace()
        }
    }
}
