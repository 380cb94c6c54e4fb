package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

// Ignores errors from the user observable.
internal object NoOpErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are dropped, so the counts stay at their last shown values.
     */
    override fun accept(v: Throwable) {

    }
}
