package com.ss.android.ugc.live.detail.jedi.player.viewmodel

import io.reactivex.functions.Consumer

/**
 * A failure while clearing the view model off the main thread is dropped.
 */
object OnClearedErrorConsumer : Consumer<Throwable> {
    override fun accept(obj: Throwable) {}
}
