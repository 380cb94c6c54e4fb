/*
 * Reports camera timings to the monitor service under "camera_vboost_service". Each event maps the
 * scene name to milliseconds and adds an enable_vboost flag of "1" or "0", read from settings at
 * report time. monitorVBoostStart records a start time per scene and monitorVBoostEnd reports the
 * time since it, while monitorCostTime reports a duration the caller measured.
 */
package com.ss.android.ugc.live.shortvideo.widget

import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import java.util.HashMap

import org.json.JSONObject

object CameraVBoostMonitor {

    private val SCENE_START_TIME_MAP = HashMap<String, Long>()

    fun monitorVBoostStart(scene: String) {
        SCENE_START_TIME_MAP[scene] = System.currentTimeMillis()
    }

    fun monitorVBoostEnd(scene: String) {
        val startTime = SCENE_START_TIME_MAP[scene]
        // An end with no earlier start for the scene reports nothing. The start entry is never
        // removed, so a second end measures from the same start.
        if (startTime != null) {
            val thisTimeStamp = System.currentTimeMillis()
            val timeCost = thisTimeStamp - startTime
            val jsonObject = JSONObject()
            jsonObject.put(scene, timeCost)
            jsonObject.put("enable_vboost", if (CoreSettingKeys.ENABLE_VBOOST.value) "1" else "0")
            EnvUtils.monitorService().monitorDuration("camera_vboost_service", jsonObject, null)
        }
    }

    fun monitorCostTime(scene: String, duration: Long) {
        val jsonObject = JSONObject()
        jsonObject.put(scene, duration)
        jsonObject.put("enable_vboost", if (CoreSettingKeys.ENABLE_VBOOST.value) "1" else "0")
        EnvUtils.monitorService().monitorDuration("camera_vboost_service", jsonObject, null)
    }

}
