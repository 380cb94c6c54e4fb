/*
 * Plays one audio URL for a web or mini-app page over the bridge, driven by the "name" field of
 * each call: start, stop, pause or resume. At most one MediaPlayer is held at a time. Start and
 * resume release any previous player first. Pause saves the playback offset and then releases the
 * player, so resume builds a fresh player and seeks back. Each state change is sent to the page as
 * a status event. While a player is set up, a subscription to the app status stream pauses
 * playback when that stream emits false.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.media.MediaPlayer
import android.text.TextUtils

import com.ss.android.ugc.core.analytics.MonitorManager
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.BridgeType
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.json.JSONObject

class AudioPlayerMethod : BridgeMethodAdapter(), MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    companion object {
        const val STATUS_START = "start"
        const val STATUS_STOP = "stop"
        const val STATUS_COMPLETE = "complete"
        const val STATUS_PAUSE = "pause"
        const val STATUS_RESUME = "resume"
    }

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Context of the latest bridge call, used by callbacks that get no context of their own:
     * completion, error and the app-status pause.
     */
    var mBridgeContext: BridgeContext? = null
    private var statusDisposable: Disposable? = null
    override fun changeToMainProcess() = true

    override fun getName(): String {
        return "miniAppAudioManager"
    }

    private fun disposeStatusSubscription() {
        if (statusDisposable != null && !statusDisposable!!.isDisposed) statusDisposable!!.dispose()
        statusDisposable = null
    }

    /**
     * Any earlier subscription is disposed first so only one listener is active. A false value
     * pauses with the stored context, and that pause also releases the player and ends this
     * subscription.
     */
    private fun subscribeStatusChanges() {
        if (statusDisposable != null && !statusDisposable!!.isDisposed) statusDisposable!!.dispose()
        statusDisposable = GraphProvider.combinationGraph().provideAppUtilsHelper().miniAppStatusChangeEvent
                .subscribe(Consumer {
                    if (!it) onPause(mBridgeContext)
                })
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        sendStatusEvent(mBridgeContext, STATUS_COMPLETE)
    }

    /**
     * -1 means no offset has been saved, so resume does nothing until a pause has recorded one.
     */
    private var position = -1
    private var url = ""
    fun onPause(bridgeContext: BridgeContext?) {
        mediaPlayer?.run {
            position = this.currentPosition
            this.pause()
            sendStatusEvent(bridgeContext, STATUS_PAUSE)
            // The player is released right after pausing, so resume never reuses it; the saved
            // position and url are all resume needs.
            onStop(bridgeContext, false)
        }
    }

    fun onResume(bridgeContext: BridgeContext) {
        // Example: after a start with a URL and a pause at 12000 ms, resume creates a new player,
        // prepares it synchronously, seeks to 12000 and starts.
        if (TextUtils.isEmpty(url) || position < 0) return
        if (mediaPlayer != null) {
            onStop(bridgeContext, false)
        }
        subscribeStatusChanges()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.run {
            this.setDataSource(url)
            this.setOnCompletionListener(this@AudioPlayerMethod)
            this.prepare()
            this.seekTo(position)
            this.start()
            sendStatusEvent(bridgeContext, STATUS_RESUME)
        }
    }

    fun onStop(bridgeContext: BridgeContext?, isNeedSendStatus: Boolean) {
        mediaPlayer?.run {
            stop()
            release()
        }
        mediaPlayer = null
        disposeStatusSubscription()
        if (isNeedSendStatus) sendStatusEvent(bridgeContext, STATUS_STOP)
    }

    /**
     * Payload is {"code":1,"data":{"status":...}}. Mini-app contexts get the hts_ event name, all
     * others get the H5_ one, and a null context sends nothing.
     */
    private fun sendStatusEvent(bridgeContext: BridgeContext?, status: String) {
        try {
            val result = JSONObject()
            val data = JSONObject()
            data.put("status", status)
            result.put("code", 1)
            result.put("data", data)
            if (bridgeContext?.type == BridgeType.TYPE_MICRO_APP) {
                bridgeContext?.sendEventMsg("hts_onaudioPlayStatusListener", result)
            } else {
                bridgeContext?.sendEventMsg("H5_audioPlayStatusListener", result)
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }


    fun onStart(bridgeContext: BridgeContext?, data: JSONObject) {
        try {
            // A running player is stopped without a stop event. If the url turns out empty, no
            // player is created, but the new subscription stays active.
            if (mediaPlayer != null) onStop(bridgeContext, false)
            subscribeStatusChanges()
            url = data.optString("url")
            url.takeIf { it.isNotEmpty() }?.let { _ ->
                mediaPlayer = MediaPlayer()
                mediaPlayer?.let {
                    it.setDataSource(url)
                    it.setOnCompletionListener(this)
                    it.setOnErrorListener(this)
                    it.prepare()
                    it.start()
                    sendStatusEvent(bridgeContext, STATUS_START)
                }
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }


    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        val json = JSONObject()
        if (mBridgeContext?.type == BridgeType.TYPE_MICRO_APP) {
            json.put("padge_type", "miniApp")
        } else {
            json.put("padge_type", "h5")
        }
        json.put("error_type", what)
        json.put("error_extra", extra)
        MonitorManager.monitorStatusRate("hotsoon_mini_and_h5_audio_play_success_rate", 1, json)
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion; the page gets no status event, only this monitor record.
        return true
    }


    override fun callASync(context: BridgeContext, data: JSONObject, callback: IBridgeCallback) {

        this.mBridgeContext = context
        when (data.optString("name")) {
            STATUS_START -> onStart(context, data)
            STATUS_STOP -> onStop(context, true)
            STATUS_PAUSE -> onPause(context)
            STATUS_RESUME -> onResume(context)
        }
        // Success is reported with an empty object for every name, including unrecognised ones,
        // which are ignored.
        callback.onSuccess(JSONObject())
    }
}
