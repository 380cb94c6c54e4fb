/*
 * An RxJava error consumer that discards every throwable it receives.
 */
package com.ss.android.ugc.live.profile.block

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // errors are ignored
    }
}
