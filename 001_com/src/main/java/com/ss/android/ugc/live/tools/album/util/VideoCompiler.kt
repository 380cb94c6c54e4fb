/*
 * Re-encodes an imported video into an MP4 file and a wav path through a VEEditor, applying a
 * speed factor, a frame-rate cap, a target resolution, in/out trim points and metadata, and
 * forwards progress and the outcome to a CompileListener. Callers set the clip values with init,
 * the frame rate with setParam and the listener with setCallBack, and may set the cut start time,
 * then call initEncryptComment before veCompile so the metadata sees the full-screen flag and
 * duration. veCompile chooses hardware or software encoding from a setting. Unless software was
 * already forced, the first compile error makes it call itself again with software forced. Every
 * outcome is reported under the clip success-rate key and destroys the editor.
 */
package com.ss.android.ugc.live.tools.album.util

import android.content.Context
import android.ss.com.vboost.AppSceneEvent
import android.ss.com.vboost.Status
import com.alibaba.fastjson.JSONException
import com.ss.android.ugc.core.vboost.VBoostManager
import com.ss.android.ugc.core.depend.antispam.IAntiSpam
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.shortvideo.widget.CameraVBoostMonitor
import com.ss.android.ugc.live.tools.album.compile.CompileListener
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEException
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEVideoEncodeSettings
import org.json.JSONObject

/**
 * workModel supplies the source path, size, transitions and work root, while mp4File and wavPath
 * name the outputs handed to compile.
 */
class VideoCompiler(private var context: Context, private var workModel: WorkModel, private var mp4File: String, private var wavPath: String, private var antiSpam: IAntiSpam){
    private var cutStartTime: Long = 0
    private var overScreenLength: Float = 0.toFloat()
    private var originCut: Float = 0.toFloat()
    private var rotation: Int = 0
    private var isFullScreen: Boolean = false
    private var startTime: Int = 0
    private var duration: Int = 0
    private var curSpeed: Int = 0
    private var videoFps: Int = 0
    /**
     * Both stay empty until initEncryptComment fills them, and veCompile writes them as the
     * comment and description metadata.
     */
    private var encryptedComment: String = ""
    private var metaData: String = ""
    val liveMonitor: ILiveMonitor
    private val logService: ILogService
    lateinit var mCallback: CompileListener
    lateinit var mCompileEditor: VEEditor
    /**
     * isHwEnc is chosen again on every veCompile call. isSecondTryEncode is set only by a forced
     * software run and never cleared, so after that any compile error ends in onCompileFail.
     */
    var isHwEnc = false
    var isSecondTryEncode = false
    /**
     * True from the start of veCompile until the success or failure path clears it. A retry keeps
     * it true.
     */
    var mCutting = false

    init {
        liveMonitor = EnvUtils.graph().liveMonitor
        logService = EnvUtils.graph().logService
    }

    fun isCutting(): Boolean {
        return mCutting
    }

    /**
     * cost is in milliseconds since cutStartTime. Nothing is reported while cutStartTime is still
     * 0, so timing is sent only if setCutStartTime was given a positive value. Only onCompileDone
     * calls this.
     */
    fun upLoadCutDuration() {
        if (cutStartTime > 0) {
            val cost = System.currentTimeMillis() - cutStartTime
            if (CoreSettingKeys.ENABLE_VBOOST.value) {
                VBoostManager.getInstance().notifyAppScene(AppSceneEvent.VIDEO_PARSE, Status.END)
            }
            CameraVBoostMonitor.monitorCostTime("vboost_videoparce", cost)
            liveMonitor.monitorDirectOnTimer("hotsoon_movie_publish", "crop_time", cost)
            logService.onAppLogEvent(context, "umeng", "log_load_cut_video_next", ShortVideoConfig.LABEL, cost, MakeVideoPathUtil.getInstance().actionId,  null)
        }
    }

    /**
     * Reads isFullScreen and duration, so it must run after init. If building the JSON throws,
     * comment stays empty and is still encrypted.
     */
    fun initEncryptComment() {
        var comment = ""
        if (!isFullScreen) {
            try {
                val ob = JSONObject()
                ob.put("is_record", 0)
                ob.put("is_cropped", 0)
                // The timestamp is in seconds, so 1700000000123 ms becomes 1700000000.
                ob.put("ts", System.currentTimeMillis() / 1000)
                comment = ob.toString()
            } catch (e: Exception) {
            }

        } else {
            try {
                val ob = JSONObject()
                ob.put("is_record", 0)
                ob.put("is_cropped", 1)
                ob.put("ts", System.currentTimeMillis() / 1000)
                comment = ob.toString()
            } catch (e: Exception) {
            }

        }
        encryptedComment = antiSpam.encrypt(comment)
        metaData = MetaDataUtil.getMetaData(false, isFullScreen, workModel.videoImportPath, duration, workModel.videoWidth, workModel.videoHeight)
    }

    fun setCutStartTime(startTime: Long) {
        cutStartTime = startTime
    }


    fun setCutting(cutting: Boolean) {
        mCutting = cutting
    }

    /**
     * videoFps is read only by applyFps.
     */
    fun setParam(fps: Int) {
        this.videoFps = fps
    }


    fun setCallBack(callBack: CompileListener) {
        mCallback = callBack
    }

    /**
     * Only the values 2222 and 3333 change the speed. veCompile uses the same two values to scale
     * the in/out points.
     */
    private fun applySpeed(builder: VEVideoEncodeSettings.EncodeSettingsBuilder) {
        if (curSpeed == 2222) {
            builder.setSpeed(0.5f)
        } else if (curSpeed == 3333) {
            builder.setSpeed(2f)
        } else
            builder.setSpeed(1f)
    }

    /**
     * The source rate is halved for 2222 and doubled for 3333 before the check. With 60 fps at
     * 2222, 30 is not above 30, so -1 is passed. With 20 fps at 3333, 40 exceeds 30, so 30 is
     * passed.
     */
    private fun applyFps(builder: VEVideoEncodeSettings.EncodeSettingsBuilder) {
        val max_fps = 30
        if (curSpeed == 2222) {
            builder.setFps(if ((videoFps * 1.0 / 2 > max_fps))max_fps else -1 )
        } else if (curSpeed == 3333) {
            builder.setFps(if ((videoFps * 1.0 * 2 > max_fps))max_fps else -1)
        } else {
            builder.setFps(if ((videoFps * 1.0 > max_fps))max_fps else -1)
        }
    }

    private fun applyVideoResolution(builder: VEVideoEncodeSettings.EncodeSettingsBuilder) {
        var targetSize = 0
        // A setting value of 1 gives 720. A null or any other value gives 576.
        val ise720p = ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.value
        if (ise720p == null) {
            targetSize = 576
        } else if (ise720p == 1) targetSize = 720 else targetSize = 576

        if (isFullScreen) {
            // The height is targetSize scaled by 16/9: 720 gives 1280 and 576 gives 1024.
            builder.setVideoRes(targetSize, (targetSize / 9f * 16f).toInt())
            builder.setResizeMode(2)
            // The horizontal offset is the cut position as a fraction of overScreenLength, for
            // example 100 / 400 = 0.25.
            builder.setResizeX(originCut * 1f / overScreenLength)
        } else {
            var videoWidth = workModel.videoWidth
            var videoHeight = workModel.videoHeight

            // Swapping for 90 or 270 degrees makes the portrait test below use the displayed
            // orientation.
            if (rotation == 90 || rotation == 270) {
                videoWidth = workModel.videoHeight
                videoHeight = workModel.videoWidth
            }
            var resW = 0
            var resH = 0
            // The shorter side is fixed at 576 whatever targetSize is, and the longer side keeps
            // the aspect ratio. For 1080x1920, resW is 576 and resH is 1920 * 576 / 1080 = 1024.
            if (videoHeight > videoWidth) {
                resW = 576
                resH = (videoHeight * 576f / videoWidth).toInt()
            } else {
                resH = 576
                resW = (videoWidth * 576f / videoHeight).toInt()
            }
            builder.setVideoRes(resW, resH)
        }
    }

    /**
     * isForceSoft is true only on the retry made from onCompileError.
     */
    fun veCompile(isForceSoft: Boolean) {
        mCutting = true
        if (isForceSoft) {
            isHwEnc = false
            isSecondTryEncode = true
        } else {
            val v = ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_HARDWARE.value
            isHwEnc = (v != null && v == 1)
        }

        // rotation comes from init, and a keyframe is requested every 30 frames.
        val builder = VEVideoEncodeSettings
              .EncodeSettingsBuilder(3)
              .setCompileType(VEVideoEncodeSettings.COMPILE_TYPE.COMPILE_TYPE_MP4)
              .setRotate(rotation)
              .setSupportHwEnc(isHwEnc)
              .setGopSize(30)

        // Software encoding uses CRF 12. Hardware encoding uses a fixed bitrate of 4 * 1024 * 1024
        // = 4194304 bps.
        if (!isHwEnc)
            builder.setSWCRF(12)
        else builder.setBps(1024 * 1024 * 4)

        // 设置帧率，但不能比原始视频帧率大
        applyFps(builder)
        applyVideoResolution(builder)
        // A new editor is created on every call, including the retry, and each outcome path
        // destroys the current one.
        mCompileEditor = VEEditor(workModel.workRoot)
        mCompileEditor.init(arrayOf(workModel.videoImportPath), workModel.transitions, null, WorkModelHelper.getPreVideoRatio(workModel))
        //设置变速
        applySpeed(builder)
        val enableCloudConfig = ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.value
        if (enableCloudConfig != null && enableCloudConfig == 1) {
            // This is applied after the local fps, resolution and speed settings, and only when
            // the setting equals 1.
            builder.overrideWithCloudConfig()
        }

        //设置入点和出点
        if (curSpeed == 2222) {
            // With startTime 1000 and duration 4000, 2222 gives 500 to 2500, 3333 gives 2000 to
            // 10000, and other speeds give 1000 to 5000.
            mCompileEditor.setInOut((startTime / 2), (startTime + duration) / 2)
        } else if (curSpeed == 3333) {
            mCompileEditor.setInOut((startTime * 2), (startTime + duration) * 2)
        } else {
            mCompileEditor.setInOut(startTime, startTime + duration)
        }

        // prepare runs after init and setInOut, and both metadata entries are added before compile
        // starts.
        mCompileEditor.prepare()
        mCompileEditor.addMetadata("description", metaData)
        mCompileEditor.addMetadata("comment", encryptedComment)
        mCompileEditor.setPageMode(1)

        try {
            mCompileEditor.compile(mp4File, wavPath, builder.build(), object : VEListener.CompileListener {
                override fun onCompileDone() {
                    mCutting = false
                    // video_clip_success_rate
                    var jsonObject: JSONObject? = JSONObject()
                    try {
                        jsonObject!!.put("errorDesc", null)
                        jsonObject.put("errorCode", 0)
                        jsonObject.put("hardEncode", isHwEnc)
                        jsonObject.put("is_new", true)
                    } catch (e: JSONException) {
                    } catch (e: org.json.JSONException) {
                    }
                    // Status 0 marks success, and hardEncode records whether this run used the
                    // hardware encoder.
                    liveMonitor.monitorStatusRate("hotsoon_video_clip_success_rate", 0, jsonObject)
                    upLoadCutDuration()
                    mCompileEditor.destroy()
                    mCallback.onCompileSuccess()
                }

                override fun onCompileProgress(v: Float) {
                    mCallback.onCompileProgress(v)
                }

                override fun onCompileError(error: Int, ext: Int, f: Float, s: String) {
                    // The retry does not destroy this editor and does not notify the callback, so
                    // the caller only sees the result of the second run.
                    if (!isSecondTryEncode) {//失败后进行转软编 重新压缩
                        veCompile(true)
                    } else {
                        // video_clip_success_rate
                        var jsonObject: JSONObject? = JSONObject()
                        try {
                            jsonObject!!.put("errorDesc", s)
                            jsonObject.put("errorCode", ext)
                            jsonObject.put("hardEncode", false)
                            jsonObject.put("is_new", true)
                        } catch (e: JSONException) {
                        } catch (e: org.json.JSONException) {
                            //ignore
                        }
                        // ext is reported as the status code, and hardEncode is false because this
                        // path only runs after a forced software attempt.
                        liveMonitor.monitorStatusRate("hotsoon_video_clip_success_rate", ext, jsonObject)
                        mCutting = false
                        mCompileEditor.destroy()
                        mCallback.onCompileFail()
                    }
                }
            })
        } catch (e: VEException) {
            // video_clip_success_rate
            var jsonObject: JSONObject? = JSONObject()
            try {
                // This path covers a VEException thrown synchronously by compile. It never retries
                // with software encoding and reports retCd as the status.
                jsonObject!!.put("errorDesc", e.msgDes)
                jsonObject.put("errorCode", e.retCd)
                jsonObject.put("is_new", true)
            } catch (e1: org.json.JSONException) {
                //ignore
            }
            //video_clip_success_rate
            liveMonitor.monitorStatusRate("hotsoon_video_clip_success_rate", e.retCd, jsonObject)
            mCutting = false
            mCompileEditor.destroy()
            mCallback.onCompileFail()
        }
    }

    companion object

    /**
     * Stores the clip values read by initEncryptComment, applyVideoResolution, applySpeed,
     * applyFps and veCompile, so it must be called before them. overScreenLength and originCut
     * matter only in full-screen mode.
     */
    fun init(isFullScreen: Boolean,
             startTime: Int,
             duration: Int,
             curSpeed: Int,
             rotation: Int,
             overScreenLength: Float,
             originCut: Float) {
        this.isFullScreen = isFullScreen
        this.startTime = startTime
        this.duration = duration
        this.curSpeed = curSpeed
        this.overScreenLength = overScreenLength
        this.originCut = originCut
        this.rotation = rotation

    }


}
