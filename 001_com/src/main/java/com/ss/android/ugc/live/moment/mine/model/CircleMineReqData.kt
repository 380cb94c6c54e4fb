/*
 * Gson-mapped request parameters for one page of a circle query.
 */
package com.ss.android.ugc.live.moment.mine.model

import com.google.gson.annotations.SerializedName

data class CircleMineReqData(@SerializedName("type") val type: String,
                             @SerializedName("max_cursor") var maxCursor: Long = 0,
                             @SerializedName("count") val count: Int = 10)
