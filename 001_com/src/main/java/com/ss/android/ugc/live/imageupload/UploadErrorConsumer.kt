/*
 * Turns a failed auth-key fetch into an Error result with code -1 and the throwable's message,
 * which may be null, then completes the stream.
 */
package com.ss.android.ugc.live.imageupload

import com.ss.android.ugc.core.upload.UploadError
import com.ss.android.ugc.core.upload.UploadResult
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class UploadErrorConsumer(private val emitter: ObservableEmitter<UploadResult>) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onNext(UploadResult.Error(UploadError(-1, t.message)))
        emitter.onComplete()
    }
}
