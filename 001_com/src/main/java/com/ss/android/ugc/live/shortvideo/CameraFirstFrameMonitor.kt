/*
 * Times how long opening the capture screen takes and reports each figure to the monitor service
 * under one event name. recordStartTime marks the start and empties both stage maps. Each named
 * stage is timed between recordStageStartTime and monitorStageCostTime. monitorTotalCostTime
 * reports the time since the start. The state is held by this single object and shared by all
 * callers.
 */
package com.ss.android.ugc.live.shortvideo

import com.ss.android.ugc.live.shortvideo.util.EnvUtils

import org.json.JSONObject

object CameraFirstFrameMonitor {
    private var startTime: Long = 0
    private val STAGE_START_TIME_MAP = HashMap<String, Long>()
    private val STAGE_COST_TIME_MAP = HashMap<String, Long>()

    //记录打开拍摄的开始时间
    fun recordStartTime() {
        startTime = System.currentTimeMillis()
        STAGE_START_TIME_MAP.clear()
        STAGE_COST_TIME_MAP.clear()
    }


    //计算总耗时
    fun monitorTotalCostTime(): Long {
        var totalDuration = System.currentTimeMillis() - startTime
        // The permission-check stage is subtracted from the total. For example, 900 ms elapsed
        // with a 300 ms permission stage reports 600; if that stage was never measured, nothing is
        // subtracted.
        STAGE_COST_TIME_MAP["stage_check_permission"]?.let {
            totalDuration -= it
        }
        val jsonObj = JSONObject()
        jsonObj.put("total_duration", totalDuration)

        EnvUtils.monitorService().monitorDuration("hotsoon_video_edit_launch_record_duration", jsonObj, null)
        return totalDuration
    }

    //记录阶段开始时间
    fun recordStageStartTime(stage: String) {
        STAGE_START_TIME_MAP[stage] = System.currentTimeMillis()
    }

    //计算阶段总耗时
    fun monitorStageCostTime(stage: String) {
        val startTime = STAGE_START_TIME_MAP[stage]
        // A stage whose start was never recorded since the last reset is skipped and nothing is
        // reported.
        startTime?.let {
            val currentTime = System.currentTimeMillis()
            val costTime = currentTime - startTime
            val jsonObj = JSONObject()
            jsonObj.put(stage, costTime)

            EnvUtils.monitorService().monitorDuration("hotsoon_video_edit_launch_record_duration", jsonObj, null)

            // Kept so that monitorTotalCostTime can subtract it; measuring a stage again
            // overwrites its earlier cost.
            STAGE_COST_TIME_MAP[stage] = costTime
        }

    }

}
