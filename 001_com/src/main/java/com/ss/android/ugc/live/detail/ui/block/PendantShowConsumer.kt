/*
 * Rx consumer that submits a flame_pendant_show event only when it receives true.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.utils.V3Utils
import io.reactivex.functions.Consumer

object PendantShowConsumer : Consumer<Boolean> {
    override fun accept(show: Boolean) {
        if (show == true) {
            V3Utils.newEvent().submit("flame_pendant_show")
        }
    }
}
