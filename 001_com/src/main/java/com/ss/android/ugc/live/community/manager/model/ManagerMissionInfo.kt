/*
 * Gson model of one mission entry: its name, finish, target and keep counts, key, type, a finished
 * flag read from mission_finish, and a unit.
 */
package com.ss.android.ugc.live.community.manager.model

import com.google.gson.annotations.SerializedName

/**
 * missionUnit is the only field declared nullable, so code that reads it must handle null.
 */
data class ManagerMissionInfo(
        @SerializedName("mission_name") val name: String,
        @SerializedName("mission_finish_count") val finishCount: Int,
        @SerializedName("mission_target_count") val targetCount: Int,
        @SerializedName("mission_keep_count") val keepCount: Int,
        @SerializedName("mission_key") val key: String,
        @SerializedName("mission_type") val type: Int,
        @SerializedName("mission_finish") val hasFinished: Boolean,
        @SerializedName("mission_unit") val missionUnit: String?)
