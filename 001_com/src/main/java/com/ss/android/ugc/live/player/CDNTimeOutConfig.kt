/*
 * Gson-mapped pair of buffer and unit values, defaulting to 600 and 1.
 */
package com.ss.android.ugc.live.player

import com.google.gson.annotations.SerializedName

data class CDNTimeOutConfig(
    @SerializedName("buffer")
    val buffer: Float = 600f,
    @SerializedName("unit")
    val unit: Float = 1f
)
