/*
 * Shared RxJava error callback that silently discards every Throwable it receives.
 */
package com.ss.android.ugc.live.manager.privacy.block

import io.reactivex.functions.Consumer

internal object ErrorIgnoringConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
