/*
 * Reports an upload's typed result, or its failure code and cause.
 */
package com.ss.android.ugc.live.detail.comment.model

interface UploadCallback<T> {
    fun onUploadSuccess(t: T)

    fun onFail(code: Int, throwable: Throwable)
}
