/*
 * Gson model of a discussion section, made of a title, a nullable list of CircleDebate items and a
 * url string.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.CircleDebate

data class CircleDiscoveryDebateData(
        @SerializedName("title") val title: String,
        @SerializedName("discussions") val debateList: List<CircleDebate>?,
        @SerializedName("url") val url: String
)
