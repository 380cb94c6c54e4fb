/*
 * Gson model of one ranking, made of an integer type, a title, its list of elements, a url and an
 * update time.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName

data class CircleDiscoverySingleRankData(
        @SerializedName("type") val type: Int,
        @SerializedName("title") val title: String,
        @SerializedName("list_elements") val listElements: List<RankElementData>,
        @SerializedName("url") val url: String,
        @SerializedName("update_time") val updateTime: Long?
)
