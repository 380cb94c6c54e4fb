/*
 * Data returned after joining a circle: the id and a nullable need_popup value.
 */
package com.ss.android.ugc.live.community.join.repository

import com.google.gson.annotations.SerializedName

data class CircleJoinData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("need_popup")
    val popup: Int?
)
