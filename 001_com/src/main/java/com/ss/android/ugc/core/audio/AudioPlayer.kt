/*
 * Plays one audio source at a time through a MediaPlayer created on first use, keeps its own State
 * value alongside it, and passes prepared, complete, stop and error events to an optional
 * PlayerListener. play() creates or resets the player, sets the source and starts asynchronous
 * preparation. The prepared callback then starts playback, but only while the state is still
 * Preparing. Audio focus is requested when playback starts and given up on pause, stop, completion
 * and player error. release() stops and frees the player and returns to Idle, so the next play()
 * builds a new one.
 */
package com.ss.android.ugc.core.audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.ss.android.ugc.core.utils.ResourceUtils

class AudioPlayer : Player {
    var mediaListener: PlayerListener? = null
    /**
     * Lets stop() and resume() decide without asking the player; the public methods and the three
     * callbacks update it.
     */
    var mState = State.Idle
    /**
     * Held in one field so the same instance goes to both requestAudioFocus and abandonAudioFocus,
     * which matches on the listener.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { }
    var mAudioManager: AudioManager
    var mPlayer: MediaPlayer? = null

    constructor() {
        this.mAudioManager = ResourceUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun getAudioFocus(audioManager: AudioManager?, get: Boolean) {
        if (audioManager != null) {
            if (get) {
                audioManager.requestAudioFocus(audioFocusListener, 3, 2)
            } else {
                audioManager.abandonAudioFocus(audioFocusListener)
            }
        }
    }

    private fun initPlayer() {
        mPlayer = MediaPlayer()
        mPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
                mState = State.Error
                if (mediaListener != null) {
                    mediaListener!!.onError(this@AudioPlayer, what, extra)
                }
                getAudioFocus(mAudioManager, false)
                // Returning false makes MediaPlayer also call the completion listener, so
                // onComplete follows onError and the state ends as End.
                return false
            }
        })
        mPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                if (mediaListener != null) {
                    mediaListener!!.onComplete(this@AudioPlayer)
                }
                mState = State.End
                getAudioFocus(mAudioManager, false)
            }
        })
        mPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                // If stop() ran during preparation, the state is Stopped, so a late onPrepared
                // does not start playback.
                if (mState == State.Preparing) {
                    mState = State.Prepared
                    if (mediaListener != null) {
                        mediaListener!!.onPrepared(this@AudioPlayer)
                    }
                    mPlayer?.start()
                    mState = State.Started
                    getAudioFocus(mAudioManager, true)
                }
            }
        })
    }

    override val currentPosition: Int?
        get() =  mPlayer?.currentPosition
    override val isPlaying: Boolean
        get() = mPlayer?.isPlaying ?: false

    override fun pause() {
        if (mPlayer != null && mPlayer!!.isPlaying) {
            mPlayer?.pause()
            mState = State.Paused
            getAudioFocus(mAudioManager, false)
        }
    }

    override fun stop() {
        // Already finished players are skipped, so there is no second onStop after completion or
        // an error.
        if (mState != State.Stopped && mState != State.End && mState != State.Error && mPlayer != null) {
            mPlayer?.stop()
            mState = State.Stopped
            getAudioFocus(mAudioManager, false)
            if (mediaListener != null) {
                mediaListener!!.onStop(this)
            }
        }
    }

    override fun release() {
        if (mPlayer != null) {
            // Stopping first sends onStop and gives up focus before the player is freed.
            stop()
            mPlayer?.release()
            mPlayer = null
            mState = State.Idle
        }
    }

    override fun setOnStateChangeListener(mediaListener: PlayerListener) {
        this.mediaListener = mediaListener
    }

    override fun resume() {
        // Only a paused player resumes; in any other state this does nothing.
        if (mPlayer != null && mState == State.Paused) {
            mPlayer?.start()
            mState = State.Preparing
        }
    }

    override fun play(source: String) {
        try {
            if (mPlayer == null) {
                initPlayer()
            } else {
                // reset() puts an existing player back to idle so setDataSource can be called
                // again.
                mPlayer?.reset()
            }
            mPlayer?.setAudioStreamType(3)
            mPlayer?.setDataSource(source)
            mPlayer?.prepareAsync()
            mState = State.Preparing
        } catch (e: Exception) {
            if (mediaListener != null) {
                mediaListener!!.onError(this, 0, 0)
            }
        }
    }

    companion object
}
