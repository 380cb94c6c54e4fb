/*
 * Error handler for the splash lifecycle subscription that prints stack traces.
 */
package com.ss.android.ugc.live.main.bubble

import io.reactivex.functions.Consumer

internal object SplashErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t?.printStackTrace()
    }
}
