/*
 * Error handler for the adapter's share-to-user stream; it ignores every throwable.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object ShareMediaErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
