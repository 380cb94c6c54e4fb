/*
 * Prepares a VEEditor to compose a WorkModel into a video and builds the encode settings for it.
 * getCommonEditor writes analytics fields into the caller's JSON and makes setup calls on ag. It
 * then initializes the editor from MV input, from publishFrom 4104 through initBlurEditor, or from
 * the first plain video file, and layers filter, audio, effect, sticker and caption setup before
 * attaching an info listener and building settings. On init failure it emits 819, completes the
 * emitter, destroys the editor, reports through mocSynthError and returns null.
 */
package com.ss.android.ugc.live.tools.publish

import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter
import com.ss.android.ugc.live.shortvideo.filter.FilterManager
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider
import com.ss.android.ugc.live.shortvideo.util.VideoUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.tools.utils.VEEditorUtils
import com.ss.android.ugc.live.tools.utils.VesdkLogger
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.ag
import com.ss.android.vesdk.q
import io.reactivex.Emitter
import org.json.JSONException
import org.json.JSONObject

class VideoSynthesizer {
    companion object {

        /**
         * Requires both a model not marked soft-coded and the COMPOSE_HARDWARE setting on; the
         * result drives the reported flag, encoder support, and the choice between a bitrate and
         * CRF 18.
         */
        private fun isHardwareCompose(model: WorkModel): Boolean {
            return !model.isSoftCode && ShortVideoSettingKeys.COMPOSE_HARDWARE.value
        }

        /**
         * Picks one audio setup by input kind; volumes are percentages scaled to 0 to 1, so a
         * musicVolume of 80 gives 0.8f.
         */
        private fun applyAudioTracks(model: WorkModel, editor: VEEditor) {
            if (!TextUtils.isEmpty(model.mvSourcePath)) {
                // mvMusicUsed变量用来标记是否使用MV的背景音乐，为1表示使用，为其他值使用本地音频。
                if (model.mvMusicUsed != 1) {
                    // The MV's own background track is removed before local music is initialized,
                    // so only the local music remains.
                    editor.deleteAudioTrack(editor.mvBackgroundAudioTrackIndex)
                    VEEditorUtils.initMusic(model, editor)
                } else {
                    val index = editor.mvBackgroundAudioTrackIndex
                    editor.setVolume(index, 1, 1f * model.musicVolume / 100)
                    val mvMusicInfo = model.mvMusicInfo
                    // The MV's music id becomes the model's musicId, since its track is the one
                    // kept in the output.
                    model.musicId = mvMusicInfo.mvMusicId
                }

            } else if (model.publishFrom == 4104) {
                editor.setVolume(0, 1, 1f * model.waveVolume / 100)

            } else {
                if (!TextUtils.isEmpty(model.splitAudiPath)) {
                    // The split audio file is added spanning 0 to videoLength in each of its time
                    // ranges, and its volume comes from musicVolume.
                    val musicIndex = editor.addAudioTrack(model.splitAudiPath, 0, model.videoLength, 0, model.videoLength, true, 0, model.videoLength)
                    editor.setVolume(musicIndex, 1, 1f * model.musicVolume / 100)

                } else {
                    if (!TextUtils.isEmpty(model.musicPath)) {
                        VEEditorUtils.initMusic(model, editor)
                    }
                    // The original sound volume is set even without a music path, using the track
                    // index and type recorded by the resource manager.
                    val trackIndex = editor.resManager.mOriginalSoundTrackIndex
                    val resourceId = editor.resManager.mOriginalSoundTrackType
                    editor.setVolume(trackIndex, resourceId, 1f * model.waveVolume / 100)
                }
            }
        }


        /**
         * Returns settings for an editor ready to compile, or null when the first video file is
         * missing or init returns a negative code. JSONException while filling extra is ignored,
         * so a field that fails is just left out. Non-MV input other than 4104 needs at least one
         * entry in videoFilePaths.
         */
        fun getCommonEditor(extra: JSONObject, veEditor: VEEditor, workModel: WorkModel, emitter: Emitter<Int>): VEVideoEncodeSettings? {
            try {
                val infoStickerModel = workModel.infoStickerModel
                extra.put("info_sticker_ids", if (infoStickerModel == null) "" else infoStickerModel.infoStickerIds)
                extra.put("USER_ID", EnvUtils.liveStreamService().curUserId)
                extra.put("compose_hard_encode", if (isHardwareCompose(workModel)) "1" else "0")
                extra.put("is_from_karaok", if (NewOldModelConverter.isFromKaraoke(workModel)) 1 else 0)
                extra.put("is_vesdk", "1")
                extra.put("need_reencode", if (VideoOutputHelper.needRemuxVideo(workModel)) "1" else "0")
            } catch (e: JSONException) {
            }

            // Both are written only by the info listener: slot 1 holds the last 4113 value, and
            // the list keeps at most the first 10 pairs from 4114 callbacks.
            val vesdkInfo = FloatArray(2)
            val veInfoList = ArrayList<Pair<Int, Float>>()

            ToolsSourceProvider.initDownloadModel()
            ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig())
            ag.init(EnvUtils.context(), ShortVideoConfig.sDir)
            ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets())
            // Logging is set up only when the camera log setting equals 1; the local_test channel
            // gets level 0b1111, any other channel 0b111.
            if (ShortVideoSettingKeys.ENABLE_CAMERA_LOG.value == 1) {
                if (TextUtils.equals(EnvUtils.logService().channel, "local_test")) {
                    ag.setLogLevel(0b1111)
                } else {
                    ag.setLogLevel(0b111)
                }
                ag.registerLogger(VesdkLogger())
            }
            // When music was chosen on the record page, audio files are dropped, except for
            // publishFrom 273, 4096, 4102, 4103 and 4104, which keep audioFilePaths.
            val audioFiles: Array<String>? = if (WorkModelHelper.isRecordPageChooseMusic(workModel)
                    && workModel.publishFrom != 273
                    && workModel.publishFrom != 4096
                    && workModel.publishFrom != 4103
                    && workModel.publishFrom != 4102
                    && workModel.publishFrom != 4104) {
                null
            } else workModel.audioFilePaths
            // Each branch yields an init code; a negative one is handled by the failure path
            // below.
            val initRet = if (!TextUtils.isEmpty(workModel.mvSourcePath)) {
                var imgList = workModel.mvImgs
                val busterModel = workModel.busterModel
                if (busterModel != null) {
                    // A busterModel's image list replaces the MV images, and every entry of the
                    // parallel type array is "img".
                    imgList = busterModel.imageList.toTypedArray()
                }
                val imgLevel = Array(imgList.size) { "img" }
                val ret = veEditor.initMV(workModel.mvSourcePath, imgList, imgLevel)
                val maskData = workModel.maskData
                // Mask results are registered per origin path once initMV has run, whatever code
                // it returned.
                if (maskData != null) {
                    for (data in maskData) {
                        veEditor.setExternalAlgorithmResult(data.originPath, data.algorithmName, data.maskPath)
                    }
                }
                ret
            } else if (workModel.publishFrom == 4104) {
                VEEditorUtils.initBlurEditor(workModel, veEditor, workModel.videoWidth, workModel.videoHeight)
            } else {
                // Only the first video path is checked and used; the toast is posted to the main
                // looper because UI calls need the main thread.
                if (!EnvUtils.fileOperation().checkFileExists(workModel.videoFilePaths[0])) {
                    android.os.Handler(Looper.getMainLooper()).post {
                        IESUIUtils.displayToast(EnvUtils.context(), R.string.kn9)
                    }
                    return null
                }
                if (workModel.isFastImport) {
                    // Fast import passes the cut start, end and speed for both video and audio,
                    // plus rotation and ratio from WorkModelHelper.
                    veEditor.init2(arrayOf(workModel.videoFilePaths[0]), intArrayOf(workModel.cutStartTime), intArrayOf(workModel.cutEndTime),
                            workModel.transitions, audioFiles, intArrayOf(workModel.cutStartTime), intArrayOf(workModel.cutEndTime), floatArrayOf(workModel.cutSpeed), floatArrayOf(workModel.cutSpeed), WorkModelHelper.getRotateDegree(workModel), WorkModelHelper.getPreVideoRatio(workModel))
                } else {
                    // With a split video path, no audio files are passed to init.
                    val videoAudioFiles = if (TextUtils.isEmpty(workModel.splitVideoPath)) audioFiles else null
                    veEditor.init(arrayOf(workModel.videoFilePaths[0]),
                            workModel.transitions,
                            videoAudioFiles,
                            VideoOutputHelper.getPreVideoRatio(workModel.videoRatio))
                }
            }
            // Failure path: the emitter gets 819 and then completes, the editor is destroyed, and
            // the error is reported with engine_status 0 and the init code as status.
            if (initRet < 0) {
                AlogSubmitter.submitAlog("SYNTHESIS", "==============init fail: " + initRet)
                AlogSubmitter.submitAlog("SYNTHESIS", "==============video file: " + workModel.videoFilePaths[0])
                AlogSubmitter.submitAlog("SYNTHESIS", "==============video file size: " + EnvUtils.fileOperation().getFileSize(workModel.videoFilePaths[0]))
                emitter.onNext(819)
                emitter.onComplete()
                veEditor.destroy()
                mocSynthError(extra, workModel, 0, "init veEditor failed", initRet)
                return null
            }

            veEditor.setUseLargeMattingModel(true)
            veEditor.setColorFilter(FilterManager.inst().getFilterDir(workModel.filterId.toString() + ""), 1f)
            // A music duration under 3000 is replaced by the length read from musicPath.
            if (workModel.musicDuration < 3000) {
                workModel.musicDuration = VideoUtils.getAudioFileLength(workModel.musicPath)
            }
            applyAudioTracks(workModel, veEditor)

            VEEditorUtils.initFilterEffect(workModel, veEditor)
            VEEditorUtils.initTimeEffect(workModel, veEditor)
            VEEditorUtils.initInfoSticker(workModel, veEditor)

            if (AppBuildConfig.I18N && WorkModelHelper.isChat(workModel)) {
                VEEditorUtils.initChatSticker(workModel, veEditor)
            }

            VEEditorUtils.initSoundEffect(workModel, veEditor)
            VEEditorUtils.initCaption(workModel, veEditor)

            // Callback type 4112 sets the compile encode mode to 1 only when arg1 is 1, 4113
            // stores arg2, 4114 appends a pair while fewer than 10 are held; other types are
            // ignored.
            veEditor.setOnInfoListener(object : q {
                override fun onCallback(type: Int, arg1: Int, arg2: Float, s: String?) {
                    when (type) {
                        4112 -> workModel.setCompileEncodeMode(if (arg1 != 1) 0 else 1)
                        4113 -> vesdkInfo[1] = arg2
                        4114 -> {
                            if (veInfoList.size < 10) {
                                veInfoList.add(Pair(arg1, arg2))
                            }
                        }
                    }
                }
            })
            // Size comes from the model's width and height; hardware support follows
            // isHardwareCompose, which also picks the configured bitrate over CRF 18 below.
            val builder = VEVideoEncodeSettings.a_2(2)
                    .setVideoRes(workModel.videoWidth, workModel.videoHeight)
                    .setFps(-1)
                    .setSupportHwEnc(isHardwareCompose(workModel))
            if (workModel.publishFrom == 4104) {
                builder.setResizeMode(4)
            }
            if (isHardwareCompose(workModel)) {
                builder.setBps(ShortVideoSettingKeys.COMPILE_BPS_VAL.value)
            } else {
                builder.setSWCRF(18)
            }
            // Remux is enabled only in I18N builds when needRemuxVideo holds; the cloud override,
            // when its setting is 1, runs after these calls and before the profile is set to high.
            builder.setEnableRemuxVideo(AppBuildConfig.I18N && VideoOutputHelper.needRemuxVideo(workModel))
            if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.value == 1) {
                builder.overrideWithCloudConfig()
            }
            builder.setEncodeProfile(VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH)
            val settings = builder.build()
            veEditor.setPageMode(0)
            // publishFrom 4104 gets canvas scaling, matching its resize mode 4; every other input
            // is center-cropped.
            if (workModel.publishFrom == 4104) {
                veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CANVAS)
            } else {
                veEditor.setScaleMode(VEEditor.SCALE_MODE.SCALE_MODE_CENTER_CROP)
            }
            return settings
        }

        /**
         * Adds the first video and first audio file sizes (null when the list is null), engine
         * status, message and segment info to extra, then reports status to
         * hotsoon_synthesis_error_rate. A JSONException is swallowed, so the report is still sent.
         */
        fun mocSynthError(extra: JSONObject, workModel: WorkModel, type: Int, msg: String, status: Int) {
            try {
                extra.put("inputFileSize", workModel.videoFilePaths?.let {
                    EnvUtils.fileOperation().getFileSize(it[0])
                }
                )
                extra.put("inputAudioFileSize", workModel.audioFilePaths?.let {
                    EnvUtils.fileOperation().getFileSize(it[0])
                }
                )
                extra.put("engine_status", type.toString())
                extra.put("errorDesc", msg)

                extra.put("record_info", workModel.videoSegmentInfo)
            } catch (e: JSONException) {

            }

            EnvUtils.monitorService().monitorStatusRate("hotsoon_synthesis_error_rate", status, extra)
        }
    }


}
