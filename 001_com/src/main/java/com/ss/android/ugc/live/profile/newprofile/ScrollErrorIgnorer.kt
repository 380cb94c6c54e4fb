package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

// Swallows errors from the current-fragment stream
internal object ScrollErrorIgnorer : Consumer<Throwable> {
    /**
     * Errors are dropped, but the stream has still terminated.
     */
    override fun accept(t: Throwable) {}
}
