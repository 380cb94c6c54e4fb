/*
 * Gson model for a response carrying banners and tags; either list may be absent from the JSON.
 */
package com.ss.android.ugc.live.moment.discovery.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.banner.FeedBanner

data class MomentBannerTag(
    @SerializedName("banners")
    val banners: List<FeedBanner>?,
    @SerializedName("tags")
    val tags: List<MomentTagData>?
)
