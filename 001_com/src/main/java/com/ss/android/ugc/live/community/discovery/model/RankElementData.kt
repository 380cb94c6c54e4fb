/*
 * Pairs a circle, read from the JSON key element, with its integer rank.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.circle.Circle

data class RankElementData(@SerializedName("rank") val rank: Int, @SerializedName("element") val circle: Circle)
