/*
 * Source for initData's recommend path: on subscribe it uploads the zip at
 * VideoFrameManager.recommendZipUri, handing over the emitter through which UploadProgress values
 * reach the subscriber.
 */
package com.ss.android.ugc.live.tools.blockbuster.music

import com.ss.android.ugc.live.tools.publish.PublishUploader2
import com.ss.android.ugc.live.tools.publish.model.UploadProgress
import com.ss.android.ugc.live.tools.utils.VideoFrameManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object RecommendZipUploader : ObservableOnSubscribe<UploadProgress> {
    override fun subscribe(emitter: ObservableEmitter<UploadProgress>) {
        PublishUploader2.uploadZipFile(VideoFrameManager.recommendZipUri, emitter)
    }
}
