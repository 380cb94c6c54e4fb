/*
 * Gson response holding notices under "data" and group counts under "cell".
 */
package com.ss.android.chat.notice.model

import com.google.gson.annotations.SerializedName

data class NoticeData(
    @SerializedName("data") var notices: List<Notification>? = null,
    @SerializedName("cell") var cells: List<NoticeCell>? = null
)
