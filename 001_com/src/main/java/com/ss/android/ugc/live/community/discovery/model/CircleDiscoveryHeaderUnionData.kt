/*
 * Groups four optional header sections that Gson reads from one JSON object, and each section is
 * null when its key is missing.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName

/**
 * As a plain class rather than a data class, it has no generated equals, hashCode or copy.
 */
class CircleDiscoveryHeaderUnionData(
        @SerializedName("my_circles") val recOrMineData: CircleDiscoveryRecOrMineData?,
        @SerializedName("banners") val bannerData: CircleDiscoveryBannerData?,
        @SerializedName("discussion") val debateData: CircleDiscoveryDebateData?,
        @SerializedName("top_lists") val rankListData: CircleDiscoveryRankListData?
)
