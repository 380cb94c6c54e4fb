/*
 * Gson model of a bubble: its text and the JSON defer_time, stored as duration.
 */
package com.ss.android.ugc.flameapi.model

import com.google.gson.annotations.SerializedName

data class BubbleStuct(
        @SerializedName("text")
        var text: String?,

        @SerializedName("defer_time")
        var duration: Long = 0L
)
