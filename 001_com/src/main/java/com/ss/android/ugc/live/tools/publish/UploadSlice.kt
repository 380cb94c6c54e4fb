/*
 * Byte range of the output file; offset 0 with size 0 marks the end of the upload.
 */
package com.ss.android.ugc.live.tools.publish

class UploadSlice(var sliceId: Int, var offset: Int, var size: Int) {

    val end: Int
        get() {
            return offset + size
        }

    fun isLastSlice(): Boolean {
        return offset == 0 && size == 0
    }
}
