/*
 * Gson model for the config: the maximum play count from video_play_max and an optional bubble
 * list.
 */
package com.ss.android.ugc.core.aurora

import com.google.gson.annotations.SerializedName

data class AuroraConfigModel(

        @SerializedName("video_play_max")
        val maxPlayTimes: Int,

        @SerializedName("bubble")
        val bubbleList: List<BubbleModel>?
)
