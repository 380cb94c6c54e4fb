package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object PhoneStatusErrorConsumer : Consumer<Throwable> {
    /**
     * Drops follow status errors silently; the subscription still ends.
     */
    override fun accept(t: Throwable?) {
    }
}
