/*
 * Error handler for the adapter's at-friend click stream; it ignores every throwable.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object GoAtFriendErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
