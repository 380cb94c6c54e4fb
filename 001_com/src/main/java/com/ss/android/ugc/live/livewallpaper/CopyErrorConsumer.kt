/*
 * Reports a failed fallback-video copy to the wallpaper monitor, with the throwable's text in the
 * message.
 */
package com.ss.android.ugc.live.livewallpaper

import io.reactivex.functions.Consumer

internal object CopyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        LiveWallPaperMonitor.monitorLiveWallPaper(1, false, "copy and remove fail = $t")
    }
}
