/*
 * Notification set an UploadStream is given through setCallback.
 */
package com.ss.android.ugc.live.tools.publish

interface UploadCallback {
    fun onNotifyConsumeAfterFinish()
    fun close()
    fun merge()
    fun cancelUpload()
}
