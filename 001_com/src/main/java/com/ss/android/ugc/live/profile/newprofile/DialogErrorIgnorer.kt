package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

// Swallows errors from the user stream
internal object DialogErrorIgnorer : Consumer<Throwable> {
    /**
     * User stream errors are dropped, and the subscription ends.
     */
    override fun accept(t: Throwable) {

    }

}
