/*
 * Adds a completion event that carries the source path and the filled message.
 */
package com.ss.android.chat.message.image.upload

import com.ss.android.chat.model.EncryptedImageMessage

interface UploadCallback : UploadListener {

    fun onComplete(uploadImagePath: String,urlModel: EncryptedImageMessage)
}
