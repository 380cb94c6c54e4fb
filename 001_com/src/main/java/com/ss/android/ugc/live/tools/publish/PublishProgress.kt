/*
 * Mutable holder for a publish's progress value, video id, media and failure.
 */
package com.ss.android.ugc.live.tools.publish

import com.ss.android.ugc.live.shortvideo.model.Media

class PublishProgress {
    var process: Int? = 0
    var videoId: String? = ""
    var media: Media? = null
    var exception: Exception? = null
}
