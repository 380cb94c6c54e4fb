/*
 * Consumes a Boolean emission and does nothing with it, discarding the value.
 */
package com.ss.android.ugc.live.main.skin

import io.reactivex.functions.Consumer

object BooleanIgnoreConsumer : Consumer<Boolean> {
    override fun accept(t: Boolean) {
    }
}
