/*
 * Discards any error it receives, so subscriptions ignore their failures.
 */
package com.ss.android.ugc.live.tools.flowmemory

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
    }

}
