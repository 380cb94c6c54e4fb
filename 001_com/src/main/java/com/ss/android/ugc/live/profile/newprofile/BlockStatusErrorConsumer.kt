/*
 * Error handler for the block-status subscription; it drops every throwable without acting on it.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object BlockStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {

    }
}
