/*
 * Error handler for the profile user stream; it ignores every throwable.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object UserInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
