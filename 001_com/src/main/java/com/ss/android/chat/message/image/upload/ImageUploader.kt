/*
 * Contract for uploading one image path and reporting through a callback.
 */
package com.ss.android.chat.message.image.upload

interface ImageUploader {
    fun uploadImage(path: String?, uploadCallback: UploadCallback)
}
