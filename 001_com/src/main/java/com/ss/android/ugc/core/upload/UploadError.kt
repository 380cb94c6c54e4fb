/*
 * Upload failure with a numeric code; log becomes the exception message.
 */
package com.ss.android.ugc.core.upload

data class UploadError(val code: Int, val log: String?) : Exception(log)
