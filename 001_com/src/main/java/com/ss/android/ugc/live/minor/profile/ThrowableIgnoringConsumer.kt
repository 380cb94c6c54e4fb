/*
 * An RxJava error consumer that discards every throwable it receives, including null.
 */
package com.ss.android.ugc.live.minor.profile

import io.reactivex.functions.Consumer

object ThrowableIgnoringConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {}

}
