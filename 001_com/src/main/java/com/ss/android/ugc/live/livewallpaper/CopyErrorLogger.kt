/*
 * RxJava error consumer that reports a failed copy-and-remove of the downloaded video, with the
 * error text, to the wallpaper monitor.
 */
package com.ss.android.ugc.live.livewallpaper

import io.reactivex.functions.Consumer

object CopyErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LiveWallPaperMonitor.monitorLiveWallPaper(0, false, "copy and remove file fail---" + error)
    }

}
