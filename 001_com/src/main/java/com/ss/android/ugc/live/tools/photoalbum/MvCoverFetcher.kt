/*
 * Drives a VEEditor through a list of frame positions to capture cover thumbnails, and hands each
 * captured Bitmap to the listener. Seeks are issued from CoverFrameHandler on the main looper. The
 * editor's seek-done info event posts a capture back onto that handler, which then queues the next
 * seek, so curThumbPosition, coverFrames and veEditor are shared by both sides. A fetch call must
 * run before any MSG_COVER is handled, because the handler reads coverFrames with !!.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.vesdk.VEEditor

class MvCoverFetcher(private var onMvFrameGetListener: MvFrameGetListener?) {

    private var coverFrames: IntArray? = null
    private var curThumbPosition: Int = 0
    private var veEditor: VEEditor? = null
    /**
     * Set to false at the start of each fetch and to true once the return seek is issued. The
     * four-argument fetch checks it so that the return seek's own seek-done event is not captured
     * as a cover.
     */
    private var isResetSeek: Boolean? = false

    private val logService: ILogService
    private val handler: CoverFrameHandler

    init {
        val shortVideoComponent = EnvUtils.graph()
        logService = shortVideoComponent.logService
        handler = CoverFrameHandler()
    }

    /**
     * Drops pending MSG_COVER seeks and detaches the listener, so later captures are not
     * delivered. A queued MSG_COVER_OVER is left in place.
     */
    fun finish() {
        handler.removeMessages(MSG_COVER)
        onMvFrameGetListener = null
    }

    /**
     * Requests only frames[0], because curThumbPosition is not advanced here. Any seek-done event
     * while this info listener is installed delivers the image at targetIndex without queuing
     * another seek.
     */
    fun fetMvCoverThumbs(frames: IntArray, veEditor: VEEditor, targetIndex: Int) {
        isResetSeek = false
        curThumbPosition = 0
        coverFrames = frames
        this.veEditor = veEditor

        veEditor.pause()
        // Replaces whatever info listener an earlier fetch installed on this editor.
        veEditor.setOnInfoListener { msg0, msg1, fmsg, smsg ->
            // 4101: seek finished
            if (msg0 == 4101) {
                logService.onALogEvent(PVM, "onGetCover SeekDone")
                handler.post {
                    val currDisplayImage = veEditor?.getCurrDisplayImage(targetIndex)
                    if (onMvFrameGetListener != null && currDisplayImage != null) {
                        logService.onALogEvent(PVM, "onGetCoverCallBack")
                        onMvFrameGetListener?.onMvFrameGet(currDisplayImage)
                    }
                }
            }
        }
        handler.sendEmptyMessage(MSG_COVER)
    }

    /**
     * Walks every position in frames, then seeks back to seekIndex. Example with frames [0, 500,
     * 1000]: three seeks and three callbacks run, and the third callback raises curThumbPosition
     * to 3. That equals the size, so MSG_COVER_OVER carries seekIndex, and isResetSeek turns true
     * before that seek's event arrives.
     */
    fun fetMvCoverThumbs(frames: IntArray, veEditor: VEEditor, targetIndex: Int, seekIndex: Int) {
        isResetSeek = false
        curThumbPosition = 0
        coverFrames = frames
        this.veEditor = veEditor

        veEditor.pause()
        veEditor.setOnInfoListener { msg0, msg1, fmsg, smsg ->
            // 4101: seek finished
            if (msg0 == 4101) {
                logService.onALogEvent(PVM, "onGetCover SeekDone")
                if (isResetSeek == false) {
                    handler.post {
                        val currDisplayImage = veEditor?.getCurrDisplayImage(targetIndex)
                        if (onMvFrameGetListener != null && currDisplayImage != null) {
                            logService.onALogEvent(PVM, "onGetCoverCallBack")
                            onMvFrameGetListener?.onMvFrameGet(currDisplayImage)
                        }
                        // If the last capture returns null, MSG_COVER is sent instead. The handler
                        // then finds curThumbPosition equal to the size and issues no seek, so the
                        // return seek to seekIndex does not happen.
                        curThumbPosition++
                        if (curThumbPosition == coverFrames?.size && currDisplayImage != null) {
                            val msg = Message.obtain()
                            msg.what = MSG_COVER_OVER
                            msg.obj = seekIndex
                            handler.sendMessage(msg)
                            // Clears any MSG_COVER still queued, so no further frame seek follows
                            // the return seek.
                            handler.removeMessages(MSG_COVER)
                        } else {
                            handler.sendEmptyMessage(MSG_COVER)
                        }
                    }
                }
            }
        }
        handler.sendEmptyMessage(MSG_COVER)
    }

    private inner class CoverFrameHandler : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_COVER) {
                // Stops the chain once every frame position has been requested.
                if (curThumbPosition < coverFrames!!.size) {
                    logService.onALogEvent(PVM, "onGetCover Seek " + coverFrames!![curThumbPosition])
                    veEditor?.seek(coverFrames!![curThumbPosition], VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
                }
            } else if (msg.what == MSG_COVER_OVER) {
                isResetSeek = true
                logService.onALogEvent(PVM, "onGetCover Seek over")
                veEditor?.seek(msg.obj as Int, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
            }
        }
    }

    companion object {
        private const val PVM = "fortune"
        val MSG_COVER_OVER = 1365
        val MSG_COVER = 1092
    }
}
