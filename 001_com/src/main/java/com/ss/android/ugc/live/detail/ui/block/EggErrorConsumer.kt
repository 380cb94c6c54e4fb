/*
 * Rx error consumer that ignores every throwable it receives, including null.
 */
package com.ss.android.ugc.live.detail.ui.block

import io.reactivex.functions.Consumer

object EggErrorConsumer: Consumer<Throwable?> {
    override fun accept(t: Throwable?) {

    }

}
