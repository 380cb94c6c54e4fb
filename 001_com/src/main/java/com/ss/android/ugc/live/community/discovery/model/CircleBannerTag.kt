/*
 * Holds Gson-parsed feed banners and circle tags; either list is null when its JSON key is
 * missing.
 */
package com.ss.android.ugc.live.community.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner

data class CircleBannerTag(
        @SerializedName("banners") val banners: List<FeedBanner>?,
        @SerializedName("tags") val tags: List<CircleTagData>?
)
