/*
 * Error callback for fetchHotMusic; the list and UI stay unchanged.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import io.reactivex.functions.Consumer

object HotMusicErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
