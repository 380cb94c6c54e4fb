/*
 * Rx error handler for the image-binding subscription; prints a non-null throwable's stack trace.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

object BindImageErrorLogger : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        if (throwable != null) {
            throwable.printStackTrace()
        }
    }
}
