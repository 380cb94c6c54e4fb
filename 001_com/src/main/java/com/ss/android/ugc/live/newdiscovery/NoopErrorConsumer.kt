/*
 * Error consumer that silently ignores every throwable it receives.
 */
package com.ss.android.ugc.live.newdiscovery

import io.reactivex.functions.Consumer

object NoopErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
    }
}
