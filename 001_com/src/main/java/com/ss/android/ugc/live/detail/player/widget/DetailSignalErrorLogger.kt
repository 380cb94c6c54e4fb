/*
 * Rx error consumer printing a non-null error's stack trace; DataCenterBlock uses it for
 * DETAIL_PAUSE_OR_PLAY_SIGNAL.
 */
package com.ss.android.ugc.live.detail.player.widget

import io.reactivex.functions.Consumer

internal object DetailSignalErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
    }
}
