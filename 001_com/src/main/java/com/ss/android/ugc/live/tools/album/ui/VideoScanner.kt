/*
 * Adapts MediaScanner into an Observable source that scans device videos once for each
 * subscription.
 */
package com.ss.android.ugc.live.tools.album.ui

import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.album.util.MediaScanner
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal object VideoScanner : ObservableOnSubscribe<ArrayList<MediaModel>> {

    override fun subscribe(e: ObservableEmitter<ArrayList<MediaModel>>) {
        // Emits exactly one list and then completes, so each new subscriber triggers a fresh scan.
        e.onNext(MediaScanner.getVideos(EnvUtils.context()))
        e.onComplete()
    }

}
