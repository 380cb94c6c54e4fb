/*
 * RxJava error consumer that reports a failed temp-file removal; the throwable is not included.
 */
package com.ss.android.ugc.live.livewallpaper

import io.reactivex.functions.Consumer

object RemoveErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "remove file fail")
    }

}
