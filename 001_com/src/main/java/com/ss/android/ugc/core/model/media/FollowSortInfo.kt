/*
 * Gson-mapped pair of a numeric sort type and its message text.
 */
package com.ss.android.ugc.core.model.media

import com.google.gson.annotations.SerializedName

data class FollowSortInfo(
    @SerializedName("type") val type: Int,
    @SerializedName("message") val message: String
)
