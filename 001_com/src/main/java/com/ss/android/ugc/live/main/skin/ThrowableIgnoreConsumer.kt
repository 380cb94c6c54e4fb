/*
 * Consumes a Throwable and does nothing, so errors passed to it are dropped silently.
 */
package com.ss.android.ugc.live.main.skin

import io.reactivex.functions.Consumer

object ThrowableIgnoreConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
