/*
 * Gson model of a banner section, made of a title, a nullable list of feed banners and an optional
 * university entry.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner

data class CircleDiscoveryBannerData(
        @SerializedName("title") val title: String?,
        @SerializedName("banners") val banners: List<FeedBanner>?,
        @SerializedName("circle_university_struct") val circleUniversityEntry: CircleUniversityEntry?
)
