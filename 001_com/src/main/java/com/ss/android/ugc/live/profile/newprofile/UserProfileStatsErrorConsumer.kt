/*
 * Ignores errors from the stats block's user stream without any action.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

internal object UserProfileStatsErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
