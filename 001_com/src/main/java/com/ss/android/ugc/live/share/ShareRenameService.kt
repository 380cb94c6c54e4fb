/*
 * Implements ShareFileRenamer by passing the uri and video path to DownloadFileUtils and returning
 * its success flag.
 */
package com.ss.android.ugc.live.share

import com.ss.android.ugc.core.share.ShareFileRenamer
import com.ss.android.ugc.live.download2.DownloadFileUtils

class ShareRenameService: ShareFileRenamer {
    override fun renameToShareName(uri: String, videoPath: String): Boolean {
        return DownloadFileUtils.renameCameraVideoFileToSharePath(uri, videoPath)
    }
}
