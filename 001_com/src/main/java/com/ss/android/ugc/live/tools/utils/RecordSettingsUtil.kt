/*
 * Prepares a VERecorder for capture. It picks the video size, camera facing and camera type,
 * builds the camera and video encode settings, and writes record metadata into the encoder. It
 * sets up duet mode when the work model has a split video, then initializes the recorder. Inputs
 * come from DataCenter keys: draft flag, work model and camera positions. Results go back into
 * DataCenter under these keys: camera position, comment and meta strings, the init-done flag and
 * the max recording time. genVEDuetSettings fills the shared videoInfos array that
 * getDuetVideoInfo returns.
 */
package com.ss.android.ugc.live.tools.utils

import android.app.Activity
import android.text.TextUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.core.depend.antispam.IAntiSpam
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil
import com.ss.android.ugc.live.shortvideo.widget.ExtraUIUtil
import com.ss.android.ugc.live.tools.window.RecorderActivity
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEException
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VEVideoEncodeSettings
import org.json.JSONObject

class RecordSettingsUtil {
    companion object {
        /**
         * Computed once, when the companion object loads, as EnvUtils.dp2px(72) over the real
         * display height; 216 px on a 2340 px display gives about 0.0923.
         */
        val Y_OFFSET_RATIO = 1.0f * EnvUtils.dp2px(72) / ExtraUIUtil.getRealDisplayHeight(EnvUtils.context())
        /**
         * Filled in place by getVideoFileInfo in genVEDuetSettings, which reads indexes 0, 1 and
         * 3; getDuetVideoInfo hands out this same instance, not a copy.
         */
        val videoInfos = IntArray(10)

        @JvmStatic fun getDuetVideoInfo(): IntArray {
            return videoInfos
        }

        @JvmStatic fun initRecordSettings(dataCenter: DataCenter, veRecorder: VERecorder, activity: Activity,
                anti: IAntiSpam) {
            var videoW: Int
            var videoH: Int
            val isDraftEditing = dataCenter.get("is_draft_editing", false)
            val workModel = dataCenter.get("work_model") as WorkModel?
            if (isDraftEditing && workModel!!.previewHeight > 0 && workModel.previewWidth > 0) {
                videoW = workModel.previewWidth
                videoH = workModel.previewHeight
            } else {
                videoW = if (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.value == 1)
                    720
                else
                    576
                videoH = if (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.value == 1)
                    1280
                else
                    1024
            }
            val isTurnToLiveTab = dataCenter.get("turn_to_live_tab", false)
            var cameraid = dataCenter.get("camera_position", 0)
            val liveCameraId = dataCenter.get<Int>("live_camera_position", 0)
            // On a switch to the live tab the live camera position wins and is written back as
            // camera_position, so later reads of that key agree.
            if (isTurnToLiveTab) {
                cameraid = liveCameraId.also {
                    dataCenter.put<Int>("camera_position", it) }
            }
            // Only position 1 selects the front camera; 0 and any other value give the back
            // camera.
            val cFront = if (cameraid != 1)
                VECameraSettings.CAMERA_FACING_ID.FACING_BACK
            else
                VECameraSettings.CAMERA_FACING_ID.FACING_FRONT
            val cameraSettings = VECameraSettings.a_2()
                    .setOptionFlag(3.toByte())
                    .setCameraFacing(cFront)
                    .setPreviewSize(720, 1280)
                    .setCameraType(toCameraType(ShortVideoSettingKeys.CAMERA_AB_SETTING_KEY.value.cameraType))
            // Applied before build(), so the cloud override is part of cameraSettings1.
            if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.value == 1) {
                cameraSettings.overrideWithCloudConfig()
            }
            val cameraSettings1 = cameraSettings.build()

            val encodeSettingsBuilder = VEVideoEncodeSettings
                    .a_2(1)
                    .setVideoRes(videoW, videoH)
                    .setSupportHwEnc(ShortVideoSettingKeys.VIDEO_IS_HARDWARE.value)
                    .setSWCRF(ShortVideoSettingKeys.VIDEO_RECORD_CRF.value)
            // Unlike the camera override, the encoder override is also skipped while a draft is
            // being edited.
            if (ShortVideoSettingKeys.ENABLE_CONFIG_FROM_VESDK.value == 1 && !dataCenter.get<Boolean>("is_draft_editing", false)) {
                encodeSettingsBuilder.overrideWithCloudConfig()
            }
            // 拍摄配置
            val json = JSONObject()
            var comment = ""
            // If building the JSON throws, comment stays empty and the steps below still store and
            // encrypt it.
            try {
                json.put("is_record", 1)
                json.put("is_cropped", 0)
                // Whole seconds; 12345 ms becomes 12.
                json.put("ts", System.currentTimeMillis() / 1000)
                comment = json.toString()
            } catch (ignored: Exception) {
            }

            // The file name is appended by plain concatenation, so cur_work_root must end with a
            // path separator.
            val outputFullFileName = dataCenter.get<String>("cur_work_root") + "concat/concat.mp4"
            // These come from the 720P setting alone, so while a draft is edited they can differ
            // from videoW and videoH.
            val height = if (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.value == 1)
                1280
            else
                1024
            val width = if (ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.value == 1)
                720
            else
                576
            val description = MetaDataUtil.getMetaData(true, false,
                    outputFullFileName, 0, height, width)
            dataCenter.put("comment_str", comment)
            dataCenter.put("meta_str", description)
            encodeSettingsBuilder.opRemuxWithCopying(true)
            // The encoder gets the encrypted comment, while comment_str in DataCenter keeps the
            // plain JSON.
            encodeSettingsBuilder.setMetaComment(anti.encrypt(comment))
                    .setMetaDescription(description)

            val encodeSettings = encodeSettingsBuilder.build()

            // Writing the chosen size back means a later draft edit finds positive preview
            // dimensions and reuses them.
            workModel!!.previewHeight = videoH
            workModel.previewWidth = videoW
            val audioSettings = VEAudioEncodeSettings()
            // 合拍
            if (!TextUtils.isEmpty(workModel.splitVideoPath)) {
                // Duet settings are applied before veRecorder.init, and only when the work model
                // has a split video path.
                veRecorder.initDuet(genVEDuetSettings(workModel, dataCenter))
            }

            try {
                val initParamBuilder = com.ss.android.vesdk.aa.a_2()
                initParamBuilder.blockRenderExit(true)
                val ret = veRecorder.init(cameraSettings1, encodeSettings, audioSettings, initParamBuilder.build())
                // The init-done flag and preSurfaceCreated run whatever init returns; a nonzero
                // result then shows a toast and finishes the activity.
                dataCenter.put("verecorder_init_done", true)
                veRecorder.renderView.preSurfaceCreated()
                if (ret != 0) {
                    IESUIUtils.displayToast(activity, "init fail...")
                    activity.finish()
                }

            } catch (e: VEException) {
            }
        }

        fun genVEDuetSettings(workModel: WorkModel,
                center: DataCenter): com.ss.android.vesdk.r {
            // If the file is missing, videoInfos keeps its previous contents and the values below
            // are read from those.
            if (EnvUtils.fileOperation().checkFileExists(workModel.splitVideoPath)) {
                com.ss.android.vesdk.ak.getVideoFileInfo(workModel.splitVideoPath, videoInfos)
            }
            // Index 3 becomes the max recording time in ShortVideoConfig, DataCenter and
            // RecorderActivity.
            val maxTime = videoInfos[3].toLong()
            ShortVideoConfig.setMaxRecordingTime(maxTime)
            center.put("cur_max_recording_time", maxTime.toInt())
            RecorderActivity.curMaxRecordingTime = maxTime.toInt()
            // Index 1 over index 0 above 1.4444444 sets the flag: 1280 over 720 is about 1.78 and
            // passes, 960 over 720 is about 1.33 and does not. Its negation is the last
            // constructor argument.
            val isVideo169 = videoInfos[1] * 1f / videoInfos[0] > 1.4444444f
            return com.ss.android.vesdk.r(workModel.splitVideoPath,
                    workModel.splitAudiPath, 0f, Y_OFFSET_RATIO,
                    0.5f,
                    !isVideo169)
        }

        /**
         * Config values 1, 2 and 3 map to their enum values; any other value, 0 included, falls
         * back to TYPE1.
         */
        private fun toCameraType(cameraType: Int): VECameraSettings.CAMERA_TYPE {
            return when (cameraType) {
                1 -> VECameraSettings.CAMERA_TYPE.TYPE1
                2 -> VECameraSettings.CAMERA_TYPE.TYPE2
                3 -> VECameraSettings.CAMERA_TYPE.TYPE_CHRYCamera
                else -> {
                    VECameraSettings.CAMERA_TYPE.TYPE1
                }
            }
        }
    }
}
