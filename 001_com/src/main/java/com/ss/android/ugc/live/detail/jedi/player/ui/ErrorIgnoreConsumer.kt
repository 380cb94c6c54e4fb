/*
 * Accepts Rx throwables and drops them, giving error subscriptions a handler that does nothing.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import io.reactivex.functions.Consumer

private object ErrorIgnoreConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
