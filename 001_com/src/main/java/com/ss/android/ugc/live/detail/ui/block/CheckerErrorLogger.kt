/*
 * Rx error handler for the card timing checker; prints a non-null throwable's stack trace.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

object CheckerErrorLogger : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        if (throwable != null) {
            throwable.printStackTrace()
        }
    }
}
