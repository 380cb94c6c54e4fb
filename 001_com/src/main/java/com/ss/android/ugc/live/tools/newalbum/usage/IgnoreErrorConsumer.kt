/*
 * Rx error handler that drops every throwable, so single-use video checks end silently.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {

    }
}
