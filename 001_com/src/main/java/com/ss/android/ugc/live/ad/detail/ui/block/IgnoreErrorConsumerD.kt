/*
 * Rx error consumer that silently discards any Throwable passed to it.
 */
package com.ss.android.ugc.live.ad.detail.ui.block

import io.reactivex.functions.Consumer

internal val IgnoreErrorConsumer = Consumer<Throwable> {
    // Just ignore
}
