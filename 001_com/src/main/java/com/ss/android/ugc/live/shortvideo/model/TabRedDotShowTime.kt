/*
 * Gson model of one tab's activity window: a tab id with start and end times, each nullable and
 * defaulting to 0.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.google.gson.annotations.SerializedName

class TabRedDotShowTime {
    @SerializedName("tab_id")
    val tabId: Int? = 0

    @SerializedName("activity_start_time")
    val activityStartTime: Long? = 0

    @SerializedName("activity_end_time")
    val activityEndTime: Long? = 0
}
