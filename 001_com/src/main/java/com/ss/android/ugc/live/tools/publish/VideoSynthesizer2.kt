/*
 * Compiles a WorkModel into a video with a VEEditor, streaming encoded output to the UploadStream
 * while compiling and reporting progress through an RxJava Emitter. The shared editor setup comes
 * from VideoSynthesizer.getCommonEditor, and when that returns null nothing is compiled. The
 * compile callbacks emit progress as percentages, emit a closing value, complete the emitter and
 * destroy the editor; on success they also record lengths and timing with the monitor service.
 */
package com.ss.android.ugc.live.tools.publish

import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import io.reactivex.Emitter
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class VideoSynthesizer2(var synthesisUploader: UploadStream?) : SynthesisProvider {
    override var curVEEditor: VEEditor? = null

    companion object {
    }

    override fun synthesis(workModel: WorkModel, emitter: Emitter<Int>) {
        curVEEditor = VEEditor(workModel.workRoot)
        val startTime = System.currentTimeMillis()
        val time = floatArrayOf(0.0f, 0.0f)
        val skipArray = ArrayList<Int>()
        val logJson = JSONObject()
        // Receives logJson and the emitter along with the editor; a null result ends the method
        // before any listener is set.
        val commonEditor = VideoSynthesizer.getCommonEditor(logJson, curVEEditor!!, workModel, emitter)
        if (commonEditor == null) {
            return
        }

        // Each encoded chunk goes to the uploader's produce(), which with ConcurrentSliceUploader
        // holds this callback until the chunk is written; if it throws, the editor is destroyed.
        curVEEditor?.setVEEncoderListener(object : VEListener.n {
            override fun onEncoderDataAvailable(bytes: ByteArray, offset: Int, size: Int, isFinish: Boolean) {
                try {
                    synthesisUploader?.produce(bytes, offset, size, isFinish)
                } catch (e: Exception) {
                    curVEEditor?.destroy()
                }
            }

        })

        curVEEditor?.compile(workModel.outPutVideoFilePath, null, commonEditor, object : VEListener.k {
            override fun onCompileProgress(progress: Float) {
                // Progress arrives as a fraction, so 0.42 is emitted as 42.
                emitter.onNext((progress * 100).toInt())
            }

            override fun onCompileError(error: Int, ext: Int, floatExt: Float, msg: String) {
                AlogSubmitter.submitAlog("SYNTHESIS", "onCompileError......")
                AlogSubmitter.submitAlog("SYNTHESIS", "ERROR:" + error + "  msg:" + msg)

                emitter.onNext(819)
                emitter.onComplete()
                curVEEditor?.destroy()

                // ext -214 calls setIsSoftCode(true) on the work model and shows a toast; any
                // other error is reported through VideoSynthesizer.mocSynthError.
                if (ext == -214) {
                    workModel.setIsSoftCode(true)
                    UIUtils.displayToast(com.ss.android.ugc.live.shortvideo.util.EnvUtils.context(), R.string.ca4)
                } else {
                    VideoSynthesizer.mocSynthError(logJson, workModel, error, msg, ext)
                }
            }

            override fun onCompileDone() {
                AlogSubmitter.submitAlog("SYNTHESIS", "compile done....")
                emitter.onNext(546)
                emitter.onComplete()

                time[0] = workModel.videoLength.toFloat()

                try {
                    logJson.put("audio_length", time[1].toDouble())
                    logJson.put("video_length", time[0].toDouble())

                    // The gap is logged only when both lengths are positive and video exceeds
                    // audio by more than 2000; for example 12000 and 9500 log "2500.0".
                    if (time[0] > 0 && time[1] > 0 && time[0] - time[1] > 2000) {
                        logJson.put("av_time_delta", (time[0] - time[1]).toString())
                    }

                    if (skipArray.size > 0) {
                        logJson.put("skip_frames", skipArray.toString())
                    }
                } catch (e: JSONException) {
                }

                com.ss.android.ugc.live.shortvideo.util.EnvUtils.monitorService().monitorStatusRate("hotsoon_synthesis_error_rate", 0, logJson)
                val now = System.currentTimeMillis()
                val ptime = now - startTime
                // ptime is wall-clock milliseconds since synthesis() began, and the speed and time
                // metrics are skipped when it is not positive. Example: videoLength 15000 over
                // 5000 ms gives a process_speed of 3.0.
                if (ptime > 0) {
                    try {
                        logJson.put("process_speed", (workModel.videoLength * 1.0f / ptime).toDouble())
                        logJson.put("recordDuration", workModel.videoLength)
                        logJson.put("process_time", ptime)
                    } catch (e: Exception) {
                    }

                    com.ss.android.ugc.live.shortvideo.util.EnvUtils.monitorService().monitorStatusRate("hotsoon_movie_publish_process_speed", 0, logJson)
                    com.ss.android.ugc.live.shortvideo.util.EnvUtils.monitorService().monitorStatusRate("hotsoon_movie_publish_process_time", 0, logJson)
                    // The duration event is sent only in I18N builds.
                    if (AppBuildConfig.I18N) {
                        EnvUtils.logService().onMobCombinerEvent(EnvUtils.context(), "video_edit_duration", "video", ptime, 0)
                    }
                }
                // The editor is destroyed on both completion paths, after the emitter has
                // completed.
                curVEEditor?.destroy()
            }
        })
    }
}
