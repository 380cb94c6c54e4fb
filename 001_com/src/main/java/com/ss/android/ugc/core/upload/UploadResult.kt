/*
 * Closed set of upload outcomes: progress, UploadError failure, or success uri.
 */
package com.ss.android.ugc.core.upload

sealed class UploadResult {
    data class Progress(val progress: Int) : UploadResult()
    data class Error(val error: UploadError) : UploadResult()
    data class Success(val uri: String) : UploadResult()
}
