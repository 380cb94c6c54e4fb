/*
 * Compiles a work model into its output video with a VEEditor and reports the result to an Rx
 * emitter and to the monitor service. synthesis builds an editor on the work root and asks
 * SynthesisHelper.getCommonEditor for encode settings. Only when settings come back does it keep
 * the editor and start an asynchronous compile. The compile listener's done and error callbacks
 * each emit one code, complete the emitter, destroy the editor and send metrics from one JSON
 * object that the helper also receives.
 */
package com.ss.android.ugc.live.tools.publish

import com.ss.android.ugc.live.liveshortvideo_so.BuildConfig
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEVideoEncodeSettings
import io.reactivex.Emitter
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class EditorSynthesizer : SynthesisProvider {
    /**
     * Assigned only once encode settings exist and read through curVEEditor; it is never reset in
     * this class.
     */
    private var mCurEditor: VEEditor? = null

    override val curVEEditor: VEEditor?
        get() = mCurEditor

    override fun synthesis(workModel: WorkModel, emitter: Emitter<Int>) {
        val editor = VEEditor(workModel.workRoot)

        val startTime = System.currentTimeMillis()

        val lengths = FloatArray(2)
        val skipFrames = ArrayList<Any>()
        val json = JSONObject()
        var videoEditor: VEVideoEncodeSettings?
        if (SynthesisHelper.getCommonEditor(json, editor, workModel, emitter).also { videoEditor = it } != null) {
            mCurEditor = editor
            mCurEditor?.compile(workModel.outPutVideoFilePath, null, videoEditor, object : VEListener.k {
                override fun onCompileProgress(progress: Float) {

                }

                override fun onCompileDone() {
                    // The emitter is completed before any reporting below, so subscribers see
                    // success before the monitor calls run.
                    emitter.onNext(546)
                    emitter.onComplete()

                    lengths[0] = workModel.videoLength
                    try {
                        json.put("audio_length", lengths[1])
                        json.put("video_length", lengths[0])
                        // The delta is written only when both lengths are positive and video
                        // exceeds audio by more than 2000, e.g. 9000 and 6500 give "2500.0".
                        if (lengths[0] > 0 && lengths[1] > 0) {
                            val av = lengths[0] - lengths[1]
                            if (av > 2000) {
                                json.put("av_time_delta", av.toString())
                            }
                        }

                        if (skipFrames.isNotEmpty()) {
                            json.put("skip_frames", skipFrames.toString())
                        }
                    } catch (e1: JSONException) {
                    }

                    // The success path reports status 0 to the same metric name the error helper
                    // may use.
                    EnvUtils.monitorService().monitorStatusRate("hotsoon_synthesis_error_rate", 0, json)

                    val processCostTime = System.currentTimeMillis() - startTime
                    // The guard prevents dividing by zero; e.g. a 15000 video length compiled in
                    // 5000 ms gives a speed of 3.0.
                    if (processCostTime > 0) {
                        try {
                            val processSpeed = workModel.videoLength * 1.0f / processCostTime
                            json.put("process_speed", processSpeed).put("recordDuration", workModel.videoLength).put("process_time", processCostTime)
                        } catch (e: Exception) {
                        }

                        EnvUtils.monitorService().monitorStatusRate("hotsoon_movie_publish_process_speed", 0, json)
                        EnvUtils.monitorService().monitorStatusRate("hotsoon_movie_publish_process_time", 0, json)

                        if (BuildConfig.I18N) {
                            EnvUtils.logService().onMobCombinerEvent(EnvUtils.context(), "video_edit_duration",
                                "video", processCostTime, 0L)
                        }
                    }
                    // Here the editor is destroyed last, after reporting, whereas the error
                    // callback destroys it first.
                    editor.destroy()
                }

                override fun onCompileError(error: Int, ext: Int, f: Float, msg: String) {
                    editor.destroy()
                    emitter.onNext(819)
                    emitter.onComplete()

                    SynthesisHelper.mocSynthError(json, workModel, error, msg, ext)
                }
            })
        }
    }

}
