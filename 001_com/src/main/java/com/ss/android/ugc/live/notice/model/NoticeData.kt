package com.ss.android.ugc.live.notice.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose notices list maps the JSON field "data" and defaults to null.
 */
data class NoticeData(
        @SerializedName("data")
        var notices: List<NotificationItem>? = null
)
