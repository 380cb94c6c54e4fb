/*
 * Contract that takes a uri and a video path and returns a Boolean.
 */
package com.ss.android.ugc.core.share

interface ShareFileRenamer {
    fun renameToShareName(uri: String, videoPath: String): Boolean
}
