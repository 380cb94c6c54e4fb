/*
 * Gathers publish-time details of a WorkModel and hands them to EditorInfoBuilder as key/value
 * pairs. It also offers two small helpers for moving between strings, maps and org.json objects.
 * recordExtraPublishMediaInfo is the main path. It adds the device and user ids, then derives
 * audio and publish types from publishFrom and the work's paths. It then parses videoSegmentInfo
 * into MaterialModel segments and turns each per-segment property into one comma-joined string,
 * normalizing camera type and speed level first. No state is kept between calls.
 */
package com.ss.android.ugc.live.shortvideo.mediainfo

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.ss.android.ttve.editorInfo.EditorInfoBuilder
import com.ss.android.ugc.live.shortvideo.model.MaterialModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import org.json.JSONObject

object MediaInfoUtil {
    /**
     * Camera type 2 is reported as 0, and every other value passes through unchanged, so 1 stays
     * 1.
     */
    private fun getCompatCameraType(type: Int): Int {
        return if (type == 2) {
            0
        } else type
    }

    // 速度档位转换为倍速
    private fun getCompatSpeed(type: Int): Float {
        // Levels outside 1..5 give 0f. The result is later turned into a string, so level 4 is
        // reported as "0.33".
        return when (type) {
            1 -> 1f
            2 -> 0.5f
            3 -> 2f
            4 -> 0.33f
            5 -> 3f
            else -> 0f
        }
    }

    /**
     * Any exception thrown while parsing, including for null or malformed text, is swallowed and
     * null is returned.
     */
    fun jsonStrToJsonObj(jsonStr: String?): JSONObject? {
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(jsonStr)
        } catch (ignored: Exception) {
        }

        return jsonObject
    }

    /**
     * A null map gives "{}". org.json drops a key when it is put with a null value, so a map
     * holding only "a" to null also yields "{}".
     */
    fun mapToJsonStr(map: Map<String, Any?>?): String {
        val jsonObject = JSONObject()
        if (map != null) {
            for ((key, value) in map) {
                jsonObject.put(key, value)
            }
        }
        return jsonObject.toString()
    }


    /**
     * Joins the elements with commas and adds none after the last. Null elements print as "null",
     * so ["1", null] gives "1,null", and a null array gives an empty string.
     */
    private fun arrayToStrWithComma(needChange: Array<String?>?): String {
        val buffer = StringBuffer()
        needChange?.forEachIndexed { index, id ->
            buffer.append(id)
            if (index + 1 != needChange.size)
                buffer.append(",")

        }
        return buffer.toString()
    }

    fun recordExtraPublishMediaInfo(workModel: WorkModel) {
        //添加did字段
        EditorInfoBuilder.addInfo("did", EnvUtils.logService().deviceId)

        //添加uid字段
        EditorInfoBuilder.addInfo("uid", EnvUtils.liveStreamService().curUserId)

        //添加"上传时音乐来源类型"字段 v
        //0:无音乐、1:自带音乐、2:外部音乐
        when {
            // The audio type is added only when publishFrom is 546, and choosing music on the
            // record page is checked before musicPath.
            workModel.publishFrom == 546 -> {

                when {
                    WorkModelHelper.isRecordPageChooseMusic(workModel) -> EditorInfoBuilder.addInfo("te_audio_type", 1.toLong())//自带音乐
                    !TextUtils.isEmpty(workModel.musicPath) -> EditorInfoBuilder.addInfo("te_audio_type", 2.toLong())//external_music
                    else -> EditorInfoBuilder.addInfo("te_audio_type", 0.toLong())//no_music
                }

            }

        }


        //添加"上传类型"字段 v
        val publishType = when {
            // publishFrom 273 gives 3 when mvSourcePath is set and 1 otherwise, 4096 gives 4, 546
            // gives 5 when splitVideoPath is set and 0 otherwise, and anything else gives 0. The
            // value is sent as a string.
            workModel.publishFrom == 273 -> {
                when {
                    workModel.mvSourcePath != null -> 3
                    else -> 1
                }
            }
            workModel.publishFrom == 4096 -> 4
            workModel.publishFrom == 546 -> {
                when {
                    workModel.splitVideoPath != null -> 5//分割视频
                    else -> 0
                }
            }
            else -> 0
        }
        EditorInfoBuilder.addInfo("te_publish_type", publishType.toString())

        //添加"filter_id"字段 v 滤镜id
        //添加"filter_name"字段 v 滤镜名称
        val segmentList = JSON.parseArray(workModel.videoSegmentInfo, MaterialModel::class.java)
        // The five arrays run parallel to segmentList, so index i holds segment i. If parsing
        // yields null, they stay null and every joined field below is sent as an empty string.
        val filterIdArr = segmentList?.let { arrayOfNulls<String>(it.size) }
        val streamTypeArr = segmentList?.let { arrayOfNulls<String>(it.size) }
        val speedArr = segmentList?.let { arrayOfNulls<String>(it.size) }
        val filterNameArr = segmentList?.let { arrayOfNulls<String>(it.size) }
        val stickerIdArr = segmentList?.let { arrayOfNulls<String>(it.size) }

        segmentList?.forEachIndexed { idx, it ->
            filterIdArr?.set(idx, it.filterId.toString())
            streamTypeArr?.set(idx, getCompatCameraType(it.cameraType).toString())
            speedArr?.set(idx, getCompatSpeed(it.speed).toString())
            filterNameArr?.set(idx, it.filterName)
            stickerIdArr?.set(idx, it.stickerId)
        }

        EditorInfoBuilder.addInfo("te_camera_type", arrayToStrWithComma(streamTypeArr))
        EditorInfoBuilder.addInfo("te_filter_id", arrayToStrWithComma(filterIdArr))
        EditorInfoBuilder.addInfo("te_filter_name", arrayToStrWithComma(filterNameArr))
        EditorInfoBuilder.addInfo("te_video_speed", arrayToStrWithComma(speedArr))
        EditorInfoBuilder.addInfo("te_stricker_id", arrayToStrWithComma(stickerIdArr))


        // When chooseFilterFrom is 2, a second te_filter_id entry holding the work-level filterId
        // is added after the joined per-segment ids.
        if (workModel.chooseFilterFrom == 2) {
            EditorInfoBuilder.addInfo("te_filter_id", workModel.filterId.toString())
        }

        EditorInfoBuilder.addInfo("te_is_fast_import", workModel.isFastImport.toString())
    }

}
