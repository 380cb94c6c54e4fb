/*
 * Error handler for the follow-status event subscription; it ignores every throwable.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object FollowStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
