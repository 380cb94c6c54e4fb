/*
 * An RxJava error consumer that silently drops every Throwable.
 */
package com.ss.android.ugc.core.lightblock

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {}
}
