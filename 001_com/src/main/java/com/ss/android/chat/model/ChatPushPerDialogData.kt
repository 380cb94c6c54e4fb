/*
 * Gson-mapped dialog data holding content_text as openTips and times as totalTimes.
 */
package com.ss.android.chat.model

import com.google.gson.annotations.SerializedName

data class ChatPushPerDialogData(
    @SerializedName("content_text")
    val openTips: String,
    @SerializedName("times")
    val totalTimes: Int
)
