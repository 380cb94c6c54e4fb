/*
 * Discards any Throwable passed to it, because accept has an empty body.
 */
package com.ss.android.ugc.live.profile.newprofile

import io.reactivex.functions.Consumer

object FlameBlockErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
