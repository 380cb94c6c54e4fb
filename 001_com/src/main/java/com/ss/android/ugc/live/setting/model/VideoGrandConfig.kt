/*
 * Gson model of a video setting that holds an integer duration plus a Long start date and end
 * date.
 */
package com.ss.android.ugc.live.setting.model

import com.google.gson.annotations.SerializedName

data class VideoGrandConfig(
        @SerializedName("video_grand_duration") val videoGrandDuration: Int,
        @SerializedName("video_grand_start_date") val videoGrandStartDate: Long,
        @SerializedName("video_grand_end_date") val videoGrandEndDate: Long
)
