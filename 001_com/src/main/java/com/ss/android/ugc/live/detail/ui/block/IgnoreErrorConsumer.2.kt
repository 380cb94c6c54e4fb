package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

// Swallows the error without handling it
internal object IgnoreErrorConsumer : Consumer<Throwable> {

    /**
     * Nothing is logged or rethrown, and e is not kept.
     */
    override fun accept(e: Throwable) {}
}
