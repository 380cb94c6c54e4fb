/*
 * Gson model of a ranking section, made of a title and a nullable list of single rankings.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName

data class CircleDiscoveryRankListData(
        @SerializedName("title") val title: String,
        @SerializedName("top_lists") val rankList: List<CircleDiscoverySingleRankData>?
)
