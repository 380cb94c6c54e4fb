/*
 * Grabs one cover frame from a VEEditor. fetCoverThumb pauses the editor, installs an info
 * listener, then seeks to position 0. When the editor reports the seek finished, the current
 * display image at the given width goes to the listener's onMvFrameGet. After finish clears the
 * listener, later seek callbacks deliver nothing.
 */
package com.ss.android.ugc.live.shortvideo.ve

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.q

class KaraokeCoverFetcher(private var onFrameGetListener: OnFrameGetListener?) {
    private var curThumbPosition = 0
    private var veEditor: VEEditor? = null
    val logService: ILogService = EnvUtils.graph().logService

    /** stop delivering fetched covers  */
    fun finish() {
        onFrameGetListener = null
    }

    /** start fetching mv cover thumb  */
    fun fetCoverThumb(veEditor: VEEditor, width: Int) {
        curThumbPosition = 0
        this.veEditor = veEditor
        veEditor.pause()
        veEditor.setOnInfoListener(object : q {
            override fun onCallback(msgID: Int, arg1: Int, arg2: Float, msg: String?) {
                // 4101: the seek has finished
                if (msgID == 4101) {
                    logService.onALogEvent("fortune", "onGetCover SeekDone")
                    val thumbImage = veEditor?.getCurrDisplayImage(width)
                    if (onFrameGetListener != null && thumbImage != null) {
                        logService.onALogEvent("fortune", "onGetCoverCallBack")
                        onFrameGetListener?.onMvFrameGet(thumbImage)
                    }
                }
            }
        })
        // The info listener is installed before this seek so it is already in place when the
        // seek-done message arrives.
        veEditor.seek(0, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek)
    }

}
