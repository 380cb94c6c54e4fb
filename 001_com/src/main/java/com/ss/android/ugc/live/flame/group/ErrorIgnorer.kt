/*
 * Discards every Throwable it receives, so failed Rx chains stay silent.
 */
package com.ss.android.ugc.live.flame.group

import io.reactivex.functions.Consumer

object ErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
