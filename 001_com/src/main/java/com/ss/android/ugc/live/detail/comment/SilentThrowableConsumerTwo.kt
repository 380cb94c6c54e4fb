/*
 * A second no-op Throwable consumer; any error passed to it is dropped silently.
 */
package com.ss.android.ugc.live.detail.comment

import io.reactivex.functions.Consumer

internal object SilentThrowableConsumerTwo : Consumer<Throwable> {
    override fun accept(e1: Throwable?) { }
}
