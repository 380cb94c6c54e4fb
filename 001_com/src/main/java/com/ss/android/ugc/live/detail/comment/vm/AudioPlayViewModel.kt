/*
 * Wraps a Player for voice-comment playback, tracks which MediaStruct is current, and publishes
 * player callbacks as int codes through a MutableLiveData. play(MediaStruct) stops, starts the new
 * URL, records it and emits LOADING. The listener later emits PREPARE, COMPLETED, STOP or ERROR.
 * Completion and stop also submit "voice_comment_finish" with the position and a type of 1 or 0.
 * Most other methods pass straight through to the player.
 */
package com.ss.android.ugc.live.detail.comment.vm

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.ss.android.ugc.core.audio.Player
import com.ss.android.ugc.core.audio.PlayerListener
import com.ss.android.ugc.core.audio.State
import com.ss.android.ugc.core.model.media.MediaStruct
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.V3Utils

class AudioPlayViewModel constructor(val player : Player) : RxViewModel() {
    private var currentAudioInfo: MediaStruct? = null
    var currentStateLiveData: MutableLiveData<Int> = MutableLiveData()


    init {
        // The single listener is registered once; setting value on a MutableLiveData must happen
        // on the main thread.
        player.setOnStateChangeListener(object : PlayerListener {
            override fun onError(mp: Player, what: Int, extra: Int) {
                currentStateLiveData.value = STATE_ERROR
            }

            override fun onComplete(player: Player) {
                currentStateLiveData.value = STATE_COMPLETED
                // Position falls back to 0 when the player reports none.
                V3Utils.newEvent()
                        .put("time", player.currentPosition?:0)
                        .put("type", 1)
                        .submit("voice_comment_finish")
            }

            override fun onPrepared(player: Player) {
                currentStateLiveData.value = STATE_PREPARE
            }

            override fun onStop(player: Player) {
                currentStateLiveData.value = STATE_STOP
                V3Utils.newEvent()
                        .put("time", player.currentPosition?:0)
                        .put("type", 0)
                        .submit("voice_comment_finish")
            }

            override fun onStateChange(state: State) {
            }

        })
    }

    fun getCurrentAudioInfo(): MediaStruct? {
        return currentAudioInfo
    }

    fun observeStateChange() : MutableLiveData<Int> {
        return currentStateLiveData
    }

    fun isPlaying() : Boolean {
        return player.isPlaying
    }

    fun pause() {
        player.pause()
    }

    fun release() {
        player.release()
    }

    fun resume() {
        player.resume()
    }

    fun stop() {
        player.stop()
    }

    fun setCurrentAudioInfo(audioInfo: MediaStruct?) {
        currentAudioInfo = audioInfo
    }

    fun isCurrentAudio(audioInfo: MediaStruct?) : Boolean {
        // Uses MediaStruct equality; a null argument never matches.
        return currentAudioInfo != null && currentAudioInfo == audioInfo
    }

    /**
     * Unlike play(MediaStruct), this neither updates currentAudioInfo nor emits LOADING.
     */
    fun play(source: String) {
        player.play(source)
    }

    fun isPlayingCurrentAudio(audioInfo: MediaStruct?) : Boolean {
        return isCurrentAudio(audioInfo) && player.isPlaying
    }

    fun play(audioInfo: MediaStruct?) {
        // Stop runs even when the new URL is empty, so an empty URL only halts playback and keeps
        // the previous currentAudioInfo.
        stop()
        if (!TextUtils.isEmpty(audioInfo?.primaryPlayUrl)) {
            player.play(audioInfo!!.primaryPlayUrl)
            currentAudioInfo = audioInfo
            currentStateLiveData.value = STATE_LOADING
        }
    }

    companion object {
        /**
         * The numeric codes do not follow playback order, so compare against these constants
         * rather than by magnitude.
         */
        const val STATE_PREPARE : Int = 2
        const val STATE_LOADING : Int = 1
        const val STATE_STOP : Int = 0
        const val STATE_COMPLETED : Int = 4
        const val STATE_ERROR : Int = 3
    }
}
