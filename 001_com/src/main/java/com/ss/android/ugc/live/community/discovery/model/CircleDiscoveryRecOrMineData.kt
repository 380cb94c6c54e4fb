/*
 * Gson model of a circle-list section, made of a title, a nullable circle list, a url and an
 * optional find-circle entry.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName

data class CircleDiscoveryRecOrMineData(
        @SerializedName("title") val title: String,
        @SerializedName("circles") val circles: List<RecOrMineCircleData>?,
        @SerializedName("url") val url: String,
        @SerializedName("find_circle_entry") val findCircleEntry: FindCircleEntry?
)
