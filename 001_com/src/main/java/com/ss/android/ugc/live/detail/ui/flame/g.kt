/*
 * Callbacks reporting, by media id, when a video starts and when the first one ends.
 */
package com.ss.android.ugc.live.detail.ui.flame

interface FlameVideoPlayListener {
    /**
     * 播放的第一个视频播放结束回调
     */
    fun firstVideoPlayEnd(mediaId: Long)

    /**
     * 视频开始播放回调
     */
    fun videoPlayStart(mediaId: Long)
}
