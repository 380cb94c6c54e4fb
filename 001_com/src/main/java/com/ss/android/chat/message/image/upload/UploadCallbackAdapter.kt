/*
 * Gives every UploadCallback method an empty body, so subclasses override only the events they
 * need; the class does nothing itself.
 */
package com.ss.android.chat.message.image.upload

import com.ss.android.chat.model.EncryptedImageMessage

open class UploadCallbackAdapter:UploadCallback {
    override fun onComplete(uploadImagePath: String,urlModel: EncryptedImageMessage) {

    }

    override fun onSuccess() {
    }

    override fun onProgress(percent: Double) {

    }

    override fun onError(throwable: Throwable) {

    }

    override fun onFailed(failMsg: String) {
    }
}
