/*
 * Gson model of a manager mission response: the mission cycle value and its list of mission
 * entries.
 */
package com.ss.android.ugc.live.community.manager.model

import com.google.gson.annotations.SerializedName

data class CircleManagerMission(
        @SerializedName("mission_cycle") val cycle: Int,
        @SerializedName("mission_info") val info: List<ManagerMissionInfo>)
