/*
 * Records which media a flame timer run began on and at which second. When a task finishes or a
 * video ends, it logs a video_flame_timer_status event with the start second, end second, duration
 * and media id. Progress arrives in milliseconds and is cut down to whole seconds by integer
 * division.
 */
package com.ss.android.ugc.flame.videodetailflame.drag

import com.ss.android.ugc.core.utils.V3Utils

class FlameTracker {

    var curMediaId: Long = 0
    var videoStartSec: Long = 0
    private fun reset() {
        curMediaId = 0
        videoStartSec = 0
    }

    fun videoStart(mediaId: Long?, flameProgress: Long) {
        // A null media id is stored as 0; for example, 1500 ms of progress gives start second 1.
        curMediaId = mediaId ?: 0
        videoStartSec = flameProgress / 1000L
    }

    fun mock(endProgressSec: Long, taskTotalSec: Long) {
        V3Utils.newEvent()
                .put("flame_start_time", videoStartSec)
                .put("flame_end_time", endProgressSec)
                .put("flame_duration", taskTotalSec)
                .put("gid", curMediaId)
                .submit("video_flame_timer_status")
    }

    fun flameTaskEnd(mediaId: Long?, flameProgress: Long, flameTotalDur: Long) {
        // A task ending on a different media is treated as if it started at second 0 on that media
        // before the event is logged.
        if (this.curMediaId != mediaId) videoStart(mediaId, 0)
        mock(flameProgress / 1000, flameTotalDur / 1000)
    }

    fun videoEnd(mediaId: Long?, flameProgress: Long, flameTotalDur: Long) {
        // A video end for a different media only clears the state and logs nothing.
        if (this.curMediaId != mediaId) {
            reset()
        } else {
            mock(flameProgress / 1000, flameTotalDur / 1000L)
        }
    }
}
