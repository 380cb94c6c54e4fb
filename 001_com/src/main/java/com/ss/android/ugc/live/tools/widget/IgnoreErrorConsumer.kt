/*
 * Discards every error it receives; used as the error handler of the draft-saving stream.
 */
package com.ss.android.ugc.live.tools.widget

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
