/*
 * Drops every Throwable, so a failing subscription ends without a crash.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import io.reactivex.functions.Consumer

object FragmentErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        //ignore
    }
}
