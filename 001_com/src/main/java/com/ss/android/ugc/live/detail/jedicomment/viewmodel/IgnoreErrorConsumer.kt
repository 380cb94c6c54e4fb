/*
 * RxJava Consumer that accepts any Throwable, including null, and does nothing with it.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {}
}
