/*
 * Turns raw player callbacks into LiveData for the playing/paused state, buffering and progress,
 * and remembers the first playable it is given. setPlayState maps a numeric player state onto two
 * values by comparing it with IMediaPlayer.State ordinals.
 */
package com.ss.android.ugc.live.horizentalplayer.viewmodels

import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.player.IMediaPlayer
import com.ss.android.ugc.core.rxutils.RxViewModel

class VideoPlayStateVideoModel: RxViewModel() {

    /**
     * Assigned only once, by the first setPlayState call that passes a non-null playable; later
     * playables are ignored.
     */
    var currentPlayAble: IPlayable? = null

    var videoPlayState = MutableLiveData<PlayState>()

    var videoIsBuffer = MutableLiveData<Boolean>()

    var videoDurationInfo = MutableLiveData<VideoDurationInfo>()

    enum class PlayState(value:Int) {

        PLAYING(1), PAUSEING(2)
    }

    fun setVideoBuffering(isBuff:Boolean) {
        videoIsBuffer.value = isBuff
    }

    fun updateProgress(current: Long, dur: Long) {
        // Each update creates a new VideoDurationInfo rather than changing the old one, so
        // observers always receive a fresh object.
        videoDurationInfo.value = VideoDurationInfo(current, dur)
    }

    fun setPlayState(state:Int, iPlayable:IPlayable? = null) {
        // Ordinals from Prepared up to, but not including, Paused count as playing, and Paused or
        // any later ordinal counts as paused. States below Prepared leave videoPlayState
        // unchanged.
        if (state >= IMediaPlayer.State.Prepared.ordinal && state < IMediaPlayer.State.Paused.ordinal) {
            videoPlayState.value = PlayState.PLAYING
        } else if (state >= IMediaPlayer.State.Paused.ordinal) {
            videoPlayState.value = PlayState.PAUSEING
        }
        if (currentPlayAble == null && iPlayable != null) {
            currentPlayAble = iPlayable
        }
    }

    class VideoDurationInfo(
            var current:Long = 0L,
            var duration:Long = 0L)

    init {
        /**
         * Observers get an initial progress of 0 of 0 before any update arrives.
         */
        videoDurationInfo.value = VideoDurationInfo()
    }

}
