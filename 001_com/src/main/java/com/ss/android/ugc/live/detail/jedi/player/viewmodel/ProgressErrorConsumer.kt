package com.ss.android.ugc.live.detail.jedi.player.viewmodel

import io.reactivex.functions.Consumer

/**
 * A failed progress tick is dropped; the check simply stops.
 */
object ProgressErrorConsumer : Consumer<Throwable> {
    override fun accept(obj: Throwable) {}
}
