/*
 * Error consumer that reports any throwable to the upload callback as failure code -1 with a fixed
 * message, discarding the original.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.live.detail.comment.model.UploadCallback
import io.reactivex.functions.Consumer

class ImageAuthKeyErrorConsumer(private val callback: UploadCallback) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        callback.onFail(-1, Throwable("getImageAuthKey fail"))
    }
}
