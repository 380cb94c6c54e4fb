/*
 * Gson model pairing a JSON group_id with its count.
 */
package com.ss.android.chat.notice.model

import com.google.gson.annotations.SerializedName

data class NoticeCell(@SerializedName("group_id") var id: Int, @SerializedName("count") var count: Int)
