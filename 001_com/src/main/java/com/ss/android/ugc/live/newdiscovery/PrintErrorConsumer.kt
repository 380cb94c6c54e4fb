/*
 * Error consumer that prints the stack trace of each non-null throwable.
 */
package com.ss.android.ugc.live.newdiscovery

import io.reactivex.functions.Consumer

object PrintErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        it?.printStackTrace()
    }
}
