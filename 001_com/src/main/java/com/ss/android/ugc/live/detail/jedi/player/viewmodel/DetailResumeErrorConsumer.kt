package com.ss.android.ugc.live.detail.jedi.player.viewmodel

import io.reactivex.functions.Consumer

/**
 * A failed delayed resume is dropped; the next visible hint or resume tries again.
 */
object DetailResumeErrorConsumer : Consumer<Throwable> {
    override fun accept(obj: Throwable) {}
}
