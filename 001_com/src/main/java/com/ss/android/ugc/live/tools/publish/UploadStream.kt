/*
 * Contract for a byte buffer between a producer that writes ranges and flags the last one, and a
 * consumer that reads numbered slices, with reset, cancel and stop controls.
 */
package com.ss.android.ugc.live.tools.publish

interface UploadStream {
    fun produce(data: ByteArray, offset: Int, size: Int, isFinish: Boolean)
    fun consume(sliceId: Int, data: ByteArray, size: Int): Int
    fun setCallback(callback: UploadCallback)
    fun resetStatus()
    fun getHeaderSize(): Int
    fun getCurOutPutFileLength(): Long?
    fun isProduceFinish(): Boolean
    fun cancelUpload()
    fun stopUpload()
}
