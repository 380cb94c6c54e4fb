/*
 * Callback through which a caller reports whether video playback is active.
 */
package com.ss.android.ugc.live.detail

interface VideoPlayListener {
    fun videoPlay(isPlay: Boolean)
}
