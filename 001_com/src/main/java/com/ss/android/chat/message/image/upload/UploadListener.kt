/*
 * Events for success, progress percentage, thrown errors and string failure messages.
 */
package com.ss.android.chat.message.image.upload

interface UploadListener {
    fun onSuccess()
    fun onProgress(percent: Double)
    fun onError(throwable: Throwable)
    fun onFailed(failMsg: String)
}
